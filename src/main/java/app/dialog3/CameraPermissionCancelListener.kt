/*
 * Dialog click listener that only logs an analytics event through the wrapped
 * RationaleDialogFragment, ignoring the clicked dialog and button.
 */
package app.dialog3

import android.content.DialogInterface

class CameraPermissionCancelListener(
    private val dialog: RationaleDialogFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        with(this.dialog) {
            analytics.trackEvent("CameraPermissionAlertCanceled")
        }
    }
}
