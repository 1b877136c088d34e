package intents

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent

object IntentUtils {
    /** Starts the intent; a missing intent or no app to handle it does nothing. */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent?) {
        if (intent == null) return
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // nothing handles it
        }
    }
}
