package app.permissions

import android.content.Context

/**
 * Asks the user for the camera permission.
 */
interface PermissionRequester {
    val context: Context

    fun shouldShowRationale(): Boolean

    suspend fun requestPermission(): PermissionStatus
}
