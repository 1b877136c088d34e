package app.feedback

import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import vc.S0_2

/**
 * The int picks one of two unrelated jobs. With 0 it updates the feedback button. Any other value
 * adds three elements to a serial descriptor.
 */
class FeedbackBranchLambda (private val feedbackActivity: Any, private val useScreenBounds: Int) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        if (this.useScreenBounds == 0) {
            val isReady = p1 as Boolean
            val activity = this.feedbackActivity as FeedbackActivity
            // The label and the click action are replaced together, so the button text always
            // matches what a click does.
            if (isReady) {
                activity.binding.button.setText(activity.getString(R.string.send))
                activity.binding.button.setOnClickListener { activity.sendFeedback() }
            } else {
                activity.binding.button.setText(activity.getString(R.string.go_to_the_app_store))
                activity.binding.button.setOnClickListener { activity.openAppStore() }
            }
        } else {
            // Elements are indexed in the order they are added: first, second, then third.
            val builder = p1 as ClassSerialDescriptorBuilder
            val serializer = this.feedbackActivity as S0_2
            builder.element("first", serializer.a.descriptor)
            builder.element("second", serializer.b.descriptor)
            builder.element("third", serializer.c.descriptor)
        }
    }
}
