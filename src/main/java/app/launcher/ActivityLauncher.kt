package app.launcher

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import app.logging.logException

/**
 * Starts the activity of the intent; when no app can handle it, the failure is logged instead of
 * crashing.
 */
fun launchActivity(context: Context, intent: Intent): Boolean =
    try {
        context.startActivity(intent)
        true
    } catch (e: ActivityNotFoundException) {
        logException(e)
        false
    }
