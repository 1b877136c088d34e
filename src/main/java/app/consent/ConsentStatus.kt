package app.consent

/**
 * How one consent request ended, as reported to the ConsentFlowListener.
 */
enum class ConsentStatus {
    /** The request did not finish within its timeout. */
    TIMEOUT,
    /** The info update or the form load failed. */
    FAILED_TO_LOAD,
    /** There was no loaded form to show. */
    FAILED_TO_SHOW,
    /** Debug mode skipped the form and counts consent as granted. */
    CONSENT_GRANTED,
    /** No form is needed for this user. */
    NOT_REQUIRED,
    /** The form was shown and dismissed; consent is stored. */
    CONSENT_OBTAINED,
}
