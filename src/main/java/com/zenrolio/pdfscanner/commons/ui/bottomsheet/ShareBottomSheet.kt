/*
 * Opens a choice sheet with two share options, PDF and JPEG, each with its own key, icon, label
 * and click analytics event.
 */
package com.zenrolio.pdfscanner.commons.ui.bottomsheet

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.zenrolio.pdfscanner.R
import com.zenrolio.pdfscanner.core.analytics.Analytics
import app.analytics2.AnalyticsEvent

internal class ShareBottomSheet : SingleChoiceBottomSheet() {

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            requestKey: String,
            resultKey: String,
            source: String,
            data: Bundle,
        ) {
            val itemIcon = listOf(
                SingleChoiceBottomSheet.Item(
                    "com.zenrolio.pdfscanner.commons.ui.KEY_SHARE_PDF_ID",
                    R.drawable.ic_file_pdf,
                    R.string.share_dialog_pdf_button_text,
                    Analytics.EventFactory.createEmptyEvent("ShareDialogPDFClick"),
                ),
                SingleChoiceBottomSheet.Item(
                    "com.zenrolio.pdfscanner.commons.ui.KEY_SHARE_JPEG_ID",
                    R.drawable.ic_file_jpeg,
                    R.string.share_dialog_jpg_button_text,
                    Analytics.EventFactory.createEmptyEvent("ShareDialogJPGClick"),
                )
            )

            // The fragment shown is a plain SingleChoiceBottomSheet built by that class's show;
            // this subclass contributes only the share items and the open event.
            SingleChoiceBottomSheet.show(
                fragmentManager,
                requestKey,
                resultKey,
                itemIcon,
                Analytics.Event(
                    "ShareDialogOpen",
                    AnalyticsEvent().apply {
                        // The caller's source becomes the string parameter "context" of the
                        // ShareDialogOpen event; requestKey, resultKey and data pass through
                        // unchanged.
                        addParam(createStringParam("context", source))
                    }.params
                ),
                data
            )
        }
    }
}
