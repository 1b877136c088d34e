package ui.pager.mapping

import app.model.Page
import com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState

internal class PageListMapper(
    private val pageItemMapper: PageDataMapper,
) : PagerUiStateFactory {
    /**
     * An empty page list always gives the Empty state; otherwise initialPageId is passed through
     * unchecked as the selected index.
     */
    override fun create(initialPageId: Int, pages: List<Page>): PagerUiState {
        return if (pages.isEmpty()) {
            PagerUiState.Empty
        } else {
            val items = pages.map { pageItemMapper(it) }
            PagerUiState.Result(
                pages = items,
                selectedIndex = initialPageId,
            )
        }
    }
}
