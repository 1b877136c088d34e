package app.dialog3

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.textfield.TextInputLayout

/**
 * Save of the rename dialog: a name the validator refuses shows its error and keeps the dialog
 * open; an accepted name goes back to the requester under resultKey, with the dialog's data.
 */
class RenameConfirmAction(
    private val fragment: RenameDialogFragment,
    private val layout: TextInputLayout,
    private val editText: EditText,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val name = editText.text.toString().trim()
        val error = fragment.filenameValidator.validate(name)
        if (error != null) {
            layout.error = layout.context.getString(error)
            layout.isErrorEnabled = true
            (fragment.dialog as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = false
            return
        }
        fragment.analytics.trackEvent("RenameDialogConfirm", EventLambda(fragment, 0))
        fragment.setFragmentResult(
            checkNotNull(fragment.requestKey),
            bundleOf(checkNotNull(fragment.resultKey) to name, "com.zenrolio.pdfscanner.commons.ui.KEY_DATA" to fragment.data),
        )
        fragment.dismiss()
    }
}
