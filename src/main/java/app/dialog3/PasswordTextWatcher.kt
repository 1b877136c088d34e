/*
 * Validates the password on each edit: empty text shows an error and disables OK through
 * showError, while any other text clears the error and enables OK.
 */
package app.dialog3

import com.zenrolio.pdfscanner.R
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout

class PasswordTextWatcher(
    private val fragment: PasswordDialog,
    private val inputLayout: TextInputLayout,
) : TextWatcher {

    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        val text = sequence.toString()
        // Only empty text is rejected, so deleting the last character shows the empty-password
        // error and typing one character clears it.
        val error = when {
            text.isEmpty() -> R.string.invalid_empty_pdf_password
            else -> null
        }

        if (error == null) {
            inputLayout.isErrorEnabled = false
            // With no AlertDialog yet, the error is cleared but the button is left alone.
            val dialog = fragment.dialog as? AlertDialog ?: return
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            button.isEnabled = true
        } else {
            fragment.showError(error)
        }
    }

    override fun afterTextChanged(editable: Editable?) {}
}
