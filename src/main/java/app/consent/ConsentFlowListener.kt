package app.consent

/**
 * Hears the outcome of a consent request; timedOut tells whether the timeout had already been
 * reported when this outcome arrived.
 */
fun interface ConsentFlowListener {
    fun onConsentFlowFinished(status: ConsentStatus, timedOut: Boolean)
}
