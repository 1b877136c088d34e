/*
 * The two states the preview switches between: loading, and showing a rendered result.
 */
package com.zenrolio.pdfscanner.feature.filters.widget.preview

sealed class PreviewUiState {
    data object Loading : PreviewUiState()
    data object Result : PreviewUiState()
}
