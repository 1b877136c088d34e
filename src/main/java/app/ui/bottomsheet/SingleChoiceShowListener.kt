/*
 * Sends the sheet's show event each time its dialog is shown; showEvent must be non-null, or this
 * throws.
 */
package app.ui.bottomsheet

import android.content.DialogInterface
import com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet

internal class SingleChoiceShowListener(private val sheet: SingleChoiceBottomSheet) :
    DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        sheet.analytics.sendEvent(sheet.showEvent!!)
    }
}
