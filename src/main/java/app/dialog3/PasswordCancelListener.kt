/*
 * Logs an analytics event when the password dialog's Cancel button is pressed, before the dialog
 * closes.
 */
package app.dialog3

import android.content.DialogInterface

class PasswordCancelListener(
    private val fragment: PasswordDialog
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.analytics.trackEvent("PasswordDialogCancel")
    }
}
