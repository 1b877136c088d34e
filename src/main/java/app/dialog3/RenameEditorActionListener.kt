/*
 * Turns any IME action or enter key in the rename field into a save-button click.
 */
package app.dialog3

import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

class RenameEditorActionListener(private val fragment: RenameDialogFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val dialog = fragment.dialog as? AlertDialog
        if (dialog != null) {
            val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            // Returns whether a click listener ran, which tells the field that the action was
            // handled.
            return button.callOnClick()
        }
        return false
    }
}
