package app.feedback

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity

/**
 * With 0 it stores the feedback text and email on the activity. (R8 had merged the edit screen's
 * delete-result handler into this class for other values; nothing builds it here, and it is left
 * out.)
 */
class FeedbackInputLambda(private val feedbackActivity: Any, private val purchaseTheme: Int) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val text = p1 as String
        if (this.purchaseTheme == 0) {
            val email = p2 as String
            val activity = this.feedbackActivity as FeedbackActivity
            activity.summary = text
            activity.email = email
            // Sending stays disabled while the message is empty or whitespace only.
            activity.binding.button.setEnabled(!text.isBlank())
        }
    }
}
