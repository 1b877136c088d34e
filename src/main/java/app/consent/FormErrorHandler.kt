/*
 * On a form error, logs the current status type, cancels any pending timeout and reports
 * FAILED_TO_LOAD together with the timedOut flag. It then registers the network callback so the
 * request is retried when a network becomes available.
 */
package app.consent

import com.google.android.ump.FormError
import app.events.EventParam
import app.events.ParametrizedEvent
import app.logging.logEvent

class FormErrorHandler(
    private val manager: ConsentManager,
) : (FormError) -> Unit {
    override operator fun invoke(error: FormError) {
        val type = manager.stateHolder.status()
        logEvent(ParametrizedEvent("GoogleConsentFormError", EventParam("type", type)))
        manager.handler.removeCallbacksAndMessages(null)
        manager.listener.onConsentFlowFinished(ConsentStatus.FAILED_TO_LOAD, manager.timedOut)
        manager.registerNetworkCallback()
    }
}
