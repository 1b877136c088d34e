package app.dialog3

import android.content.DialogInterface
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.setFragmentResult
import ui.setOnClickAction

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

        // Replaces the default click handling: sends the text under resultKey, then dismisses
        // explicitly.
        button.setOnClickAction {
            fragment.setFragmentResult(fragment.requestKey, bundleOf(
                fragment.resultKey to editText.text.toString(),
            ))
            dialog.dismiss()
        }
    }
}
