/*
 * Reports the ActionDialog's show analytics event each time its dialog is shown, and skips it when
 * eventsInfo is null.
 */
package app.dialog3

import android.content.DialogInterface
import com.zenrolio.pdfscanner.commons.ui.dialog.ActionDialog

class ActionDialogShowListener(private val dialog: ActionDialog) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        with(this.dialog) {
            eventsInfo?.let { analytics.sendEvent(it.show) }
        }
    }
}
