/*
 * Clears the rename field's error state and re-enables the save button on every text change.
 */
package app.dialog3

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout

class RenameTextWatcher(private val fragment: RenameDialogFragment, private val layout: TextInputLayout) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) =
        with(fragment) {
            val name = s.toString()
            layout.isCounterEnabled = true
            layout.isErrorEnabled = false
            val dialog = dialog as? AlertDialog
            // The first change comes from setText in onCreateDialog, before the dialog exists, so
            // this safe call then does nothing.
            dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = true
        }

    override fun afterTextChanged(s: Editable?) {}
}
