/*
 * A zero-argument provider chosen by kind. Kind 0 builds a RingtoneHandler on a newly started
 * thread, 1 reads the FeedbackConfig from the activity's intent, 2 delegates to VerticalPlansView,
 * and any other kind returns the first holder's value.
 */
package app.ui

import android.os.HandlerThread
import androidx.core.content.IntentCompat
import app.common.ValueHolder
import app.subscription3.VerticalPlansView
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackActivity
import com.zenrolio.foundation.android.userinteraction.feedback.FeedbackConfig

class LazyProvider(private val target: Any, private val kind: Int) : Function0<Any> {

	override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val player = target as AsyncRingtonePlayer
                // Every call with kind 0 starts a further thread.
                val thread = HandlerThread("ringtone-player").apply {
                    start()
                }
                RingtoneHandler(player, thread.looper)
            }
            1 -> {
                val activity = target as FeedbackActivity
                val config = IntentCompat.getParcelableExtra(activity.getIntent(), "KEY_CONFIG", FeedbackConfig::class.java)
                // A missing extra under KEY_CONFIG throws instead of returning null.
                config ?: throw IllegalStateException(
                    "Intent does not contain a parcelable value with the key: KEY_CONFIG."
                )
            }
            2 -> VerticalPlansView.findPlanButton1(target as VerticalPlansView)
            else -> {
                // An empty list throws here.
                @Suppress("UNCHECKED_CAST")
                (target as List<ValueHolder>)[0].get()
            }
        }
    }
}
