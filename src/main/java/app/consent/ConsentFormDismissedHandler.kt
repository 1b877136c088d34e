package app.consent

import app.events.EventParam
import app.events.ParametrizedEvent
import app.logging.logEvent
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/**
 * Ends the flow once the consent form is closed: an error counts as a failed show.
 */
class ConsentFormDismissedHandler(
    private val manager: ConsentManager,
) : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        // The form is used up either way.
        manager.consentForm = null
        val type = manager.stateHolder.status()
        if (formError != null) {
            logEvent(ParametrizedEvent("GoogleConsentFormErrorShow", EventParam("error", formError.message), EventParam("type", type)))
            manager.listener.onConsentFlowFinished(ConsentStatus.FAILED_TO_SHOW, manager.timedOut)
        } else {
            logEvent(ParametrizedEvent("GoogleConsentFormDismiss", EventParam("type", type)))
            manager.listener.onConsentFlowFinished(ConsentStatus.CONSENT_OBTAINED, manager.timedOut)
        }
        manager.onConsentFlowFinished()
    }
}
