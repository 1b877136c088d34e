package pagerstate

import app.model.Document
import com.zenrolio.pdfscanner.feature.preview.widget.pager.PagerUiState

/**
 * Builds the preview pager's state from the document it shows.
 */
interface PagerUiStateFactory {
    fun create(document: Document): PagerUiState
}
