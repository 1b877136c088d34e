/*
 * States the preview pager renders: loading, or a file with its page count.
 */
package com.zenrolio.pdfscanner.feature.preview.widget.pager

import java.io.File

sealed interface PagerUiState {

    class Loaded(val documentFile: File, val pageCount: Int) : PagerUiState

    data object Loading : PagerUiState
}
