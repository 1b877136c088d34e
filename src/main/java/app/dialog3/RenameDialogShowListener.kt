/*
 * On each show, logs the open event with the dialog's context and attaches RenameConfirmAction to
 * the save button.
 */
package app.dialog3

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout

class RenameDialogShowListener(private val fragment: RenameDialogFragment, private val layout: TextInputLayout) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        with(fragment) {
            analytics.trackEvent("RenameDialogOpen", EventLambda(fragment, 0))
            val alertDialog = fragment.dialog as? AlertDialog
            if (alertDialog != null) {
                // The button only exists after show, which is why this wiring happens here;
                // replacing its listener stops AlertDialog from dismissing itself on that press.
                val button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                val editText = layout.requireViewById<EditText>(textViewId)
                button.setOnClickListener(RenameConfirmAction(fragment, layout, editText))
            }
        }
    }
}
