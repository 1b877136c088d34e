package app.feedback

import app.R
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity

/**
 * With 0 it updates the feedback button. (R8 had merged a kotlinx-serialization descriptor
 * builder into this class for other values; it is left out.)
 */
class FeedbackBranchLambda (private val feedbackActivity: Any, private val useScreenBounds: Int = 0) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        if (this.useScreenBounds == 0) {
            val isReady = p1
            val activity = this.feedbackActivity as FeedbackActivity
            // The label and the click action are replaced together, so the button text always
            // matches what a click does.
            if (isReady) {
                activity.binding.button.text = activity.getString(R.string.send)
                activity.binding.button.setOnClickListener(FeedbackSendClickListener(activity, 0))
            } else {
                // A question stage: the button goes on to the chosen item's stage.
                activity.binding.button.text = activity.getString(R.string.dcfl_user_interaction_feedback_next)
                activity.binding.button.setOnClickListener { activity.onNextClicked() }
            }
        }
    }
}
