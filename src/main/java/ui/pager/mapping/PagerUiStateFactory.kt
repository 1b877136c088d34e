package ui.pager.mapping

import app.model.Page
import com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState

/**
 * Builds the edit pager's state from the document's pages and the page to show first.
 */
interface PagerUiStateFactory {
    fun create(initialPageId: Int, pages: List<Page>): PagerUiState
}
