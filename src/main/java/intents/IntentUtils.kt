package intents

import android.content.Context
import android.content.Intent
import app.launcher.launchActivity

object IntentUtils {
    /** Starts the intent through [launchActivity]; a missing intent does nothing. */
    @JvmStatic
    fun startActivitySafely(context: Context, intent: Intent?) {
        if (intent != null) launchActivity(context, intent)
    }
}
