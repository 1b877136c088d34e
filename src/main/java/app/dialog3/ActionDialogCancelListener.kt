/*
 * Dialog cancel-button listener that reports the ActionDialog's cancel analytics event, and sends
 * nothing when eventsInfo is null.
 */
package app.dialog3

import android.content.DialogInterface
import com.zenrolio.pdfscanner.commons.ui.dialog.ActionDialog

class ActionDialogCancelListener(private val dialog: ActionDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(this.dialog) {
            eventsInfo?.let { analytics.sendEvent(it.cancel) }
        }
    }
}
