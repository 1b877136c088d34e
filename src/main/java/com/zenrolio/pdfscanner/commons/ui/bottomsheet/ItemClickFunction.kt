/*
 * Handles a tap on a sheet item: it disables further taps and dismissal, then posts
 * SingleChoiceItemRunnable on the sheet view's handler after itemClickDelay. requireView throws if
 * the sheet has no view.
 */
package com.zenrolio.pdfscanner.commons.ui.bottomsheet

import app.ui.bottomsheet.SingleChoiceItemRunnable

internal class ItemClickFunction(
    private val bottomSheet: SingleChoiceBottomSheet
) : (SingleChoiceBottomSheet.Item) -> Unit {

    override fun invoke(item: SingleChoiceBottomSheet.Item) {
        bottomSheet.isClickable = false
        bottomSheet.isCancelable = false

        bottomSheet.requireView().handler.postDelayed(
            SingleChoiceItemRunnable(bottomSheet, item),
            SingleChoiceBottomSheet.itemClickDelay.inWholeMilliseconds
        )
    }
}
