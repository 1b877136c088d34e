package app.permissions

import android.content.Context

/**
 * Counts how many times the camera permission was asked for, kept across app starts.
 */
class PermissionRequestCounterImpl(context: Context) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val count: Int
        get() = preferences.getInt(KEY_COUNT, 0)

    fun increment() {
        preferences.edit().putInt(KEY_COUNT, count + 1).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "permission_requests"
        const val KEY_COUNT = "camera_permission_requests"
    }
}
