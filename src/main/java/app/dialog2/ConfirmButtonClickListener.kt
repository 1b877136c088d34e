package app.dialog2

import android.content.DialogInterface
import android.view.View
import app.haptics.ClickFeedbackControl

/**
 * The themed dialog's button: click feedback, then the dialog closes.
 */
class ConfirmButtonClickListener(
    private val clickComponent: ClickFeedbackControl,
    private val dialog: DialogInterface,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        clickComponent.performClick()
        dialog.dismiss()
    }
}
