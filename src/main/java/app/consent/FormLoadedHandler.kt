/*
 * Logs the load time as a range label, stores the form on the manager and shows it at once with
 * placement "before", unless the request has already timed out.
 */
package app.consent

import com.google.android.ump.ConsentForm
import app.events.DurationRanges
import app.events.EventParam
import app.events.ParametrizedEvent
import app.logging.logEvent

@Suppress("DEPRECATION")
class FormLoadedHandler(
    private val manager: ConsentManager,
) : (ConsentForm) -> Unit {
    override operator fun invoke(consentForm: ConsentForm) {
        // Measured from requestTime, so this throws if requestConsentInfo never ran.
        val durationMs = manager.requestTime!!.elapsedNow().inWholeMilliseconds
        val type = manager.stateHolder.status()
        val timeRange = DurationRanges.getRangeLabel(durationMs, DurationRanges.ShortDurationRange::class.java)
        logEvent(
            ParametrizedEvent(
                "GoogleConsentFormLoad",
                EventParam("timeRange", timeRange),
                EventParam("type", type),
            ),
        )
        manager.consentForm = consentForm
        if (!manager.timedOut) {
            // Cancels the pending timeout so it cannot also report TIMEOUT.
            manager.handler.removeCallbacksAndMessages(null)
            manager.showConsentForm("before")
        }
    }
}
