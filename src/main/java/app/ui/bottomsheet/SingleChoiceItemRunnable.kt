/*
 * Reports one item of a single-choice bottom sheet. It sends the item's click event, returns the
 * item's key and the sheet's data as a fragment result, then dismisses the sheet.
 */
package app.ui.bottomsheet

import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import com.zenrolio.pdfscanner.commons.ui.bottomsheet.SingleChoiceBottomSheet
import androidx.core.os.bundleOf

internal class SingleChoiceItemRunnable(
    private val sheet: SingleChoiceBottomSheet,
    private val item: SingleChoiceBottomSheet.Item
) : Runnable {

    override fun run() {
        // Acts only while the sheet is resumed, so a run after it is paused or closed sends no
        // event or result.
        if (sheet.lifecycle.currentState >= Lifecycle.State.RESUMED) {
            sheet.analytics.sendEvent(item.clickEvent)
            // requestKey and resultKey must both be set, or the non-null assertions throw.
            sheet.setFragmentResult(
                sheet.requestKey!!,
                bundleOf(
                    sheet.resultKey!! to item.key,
                    "com.zenrolio.pdfscanner.commons.ui.KEY_DATA" to sheet.data
                )
            )
            sheet.dismiss()
        }
    }
}
