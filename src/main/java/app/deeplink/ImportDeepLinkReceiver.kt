/*
 * Accepts intents as a Consumer, ignores intents relaunched from recent history, and holds each
 * remaining intent until the activity reaches its start state.
 */
package app.deeplink

import android.content.Intent
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import app.lifecycle.addOneshotObserver

class ImportDeepLinkReceiver(
    private val activity: FragmentActivity,
    val importFileDeepLinkController: ImportFileDeepLinkController,
) : Consumer<Intent> {

    override fun accept(value: Intent) = handleIntent(value)

    fun handleIntent(intent: Intent) {
        // Skip intents opened from history
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
            return
        }
        val importAction = ImportIntentAction(this, intent)
        // The action receives the lifecycle owner when onStart fires, through a one-shot observer.
        activity.lifecycle.addOneshotObserver(onStart = importAction)
    }
}
