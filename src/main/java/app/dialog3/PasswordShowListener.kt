package app.dialog3

import android.content.DialogInterface
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.core.view.ViewCompat

class PasswordShowListener(
    private val fragment: PasswordDialog,
    private val layout: LinearLayout,
) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        fragment.analytics.trackEvent("PasswordDialogShow")
        // Buttons exist only once the dialog is shown, which is why this runs here.
        val dialog = fragment.dialog as? AlertDialog ?: return
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val editText = ViewCompat.requireViewById<EditText>(layout, fragment.inputId)
        // The watcher fires only on edits, so restored or empty text sets the initial state here.
        button.isEnabled = editText.text.toString().isNotEmpty()

        // Replaces the default click handling: the password is tried on the document first; a
        // wrong one shows an error, a right one is sent under resultKey and the dialog closes.
        button.setOnClickListener {
            fragment.lifecycleScope.launch { fragment.tryPassword(editText.text.toString()) }
        }
    }
}
