package com.zenrolio.pdfscanner.feature.crop.widget.bottombar

/**
 * The middle action of the crop bottom bar: detect the document, or expand the crop to the whole
 * image.
 */
sealed interface CropBottomBarState {
    data object Detect : CropBottomBarState

    data object Expand : CropBottomBarState
}
