/*
 * Confirm-button listener for an ActionDialog: it sends the confirm event if eventsInfo is set,
 * then always posts data as a fragment result under requestKey.
 */
package app.dialog3

import android.content.DialogInterface
import androidx.fragment.app.setFragmentResult
import com.zenrolio.pdfscanner.commons.ui.dialog.ActionDialog

class ActionDialogClickListener(private val dialog: ActionDialog) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(this.dialog) {
            eventsInfo?.let { analytics.sendEvent(it.confirm) }
            setFragmentResult(requestKey, data)
        }
    }
}
