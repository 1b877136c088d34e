/*
 * Logs the outcome of the purchase screen with a "purchased" parameter every time. The feedback
 * activity is finished only after a successful purchase, and stays open otherwise.
 */
package app.feedback

import androidx.activity.result.ActivityResultCallback
import app.events.EventParam
import app.events.ParametrizedEvent
import app.logging.logEvent
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity

class PurchaseResultCallback(private val activity: FeedbackActivity) : ActivityResultCallback<Boolean> {

    override fun onActivityResult(purchased: Boolean) {
        logEvent(ParametrizedEvent("RatingOpenPurchaseScreen", EventParam("purchased", purchased)))
        if (purchased) {
            activity.finish()
        }
    }
}
