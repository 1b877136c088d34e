/*
 * Logs how long the consent info update took, then either asks UserMessagingPlatform to load the
 * form or reports a final status. It works through the shared ConsentManager: its
 * consentInformation, activity, handler, listener and timedOut flag.
 */
package app.consent

import app.events.DurationRanges
import app.events.EventParam
import app.events.ParametrizedEvent
import app.logging.logEvent
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import kotlin.time.TimeSource

/**
 * Runs when the consent info update succeeded: a required consent loads the form (shown by
 * FormLoadedHandler), otherwise the flow ends here.
 */
class ConsentInfoUpdatedHandler(
    private val requestStart: TimeSource.Monotonic.ValueTimeMark,
    private val manager: ConsentManager,
) : () -> Unit {
    override operator fun invoke() {
        // Time since requestStart, logged only as a bucket label from ShortDurationRange.
        val durationMs = requestStart.elapsedNow().inWholeMilliseconds
        val type = manager.stateHolder.status()
        logEvent(
            ParametrizedEvent(
                "GoogleConsentStatusUpdate",
                EventParam("timeRange", DurationRanges.getRangeLabel(durationMs, DurationRanges.ShortDurationRange::class.java)),
                EventParam("type", type),
            ),
        )
        val information = manager.consentInformation
        // Both conditions are needed: REQUIRED with no available form takes the else branch and is
        // reported as NOT_REQUIRED.
        if (information.consentStatus == ConsentInformation.ConsentStatus.REQUIRED && information.isConsentFormAvailable) {
            // One error handler serves the load failure, wrapped in FormLoadFailureListener.
            val onError = FormErrorHandler(manager)
            UserMessagingPlatform.loadConsentForm(
                manager.activity,
                { FormLoadedHandler(manager)(it) },
                FormLoadFailureListener(onError),
            )
        } else {
            // Cancels the pending timeout so it cannot report a second outcome.
            manager.handler.removeCallbacksAndMessages(null)
            // Any status other than OBTAINED, UNKNOWN included, becomes NOT_REQUIRED.
            val status = if (information.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                ConsentStatus.CONSENT_OBTAINED
            } else {
                ConsentStatus.NOT_REQUIRED
            }
            manager.listener.onConsentFlowFinished(status, manager.timedOut)
        }
    }
}
