package app.platform

import android.content.Context

/**
 * Supplies the application context to classes that must not hold an activity.
 */
interface ContextProvider {
    val appContext: Context
}
