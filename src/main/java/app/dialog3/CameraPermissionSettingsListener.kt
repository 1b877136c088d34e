/*
 * Dialog click listener that logs an analytics event, then opens the system app-details settings
 * screen for this app's package using the wrapped fragment's context.
 */
package app.dialog3

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class CameraPermissionSettingsListener(
    private val dialog: RationaleDialogFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        with(this.dialog) {
            analytics.trackEvent("CameraPermissionAlertSettingsClick")
            // A fragment with no context gets only the event; runCatching swallows any failure to
            // start settings.
            val context = this.context ?: return
            runCatching {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.setData(uri)
                context.startActivity(intent)
            }
        }
    }
}
