/*
 * Maps each page list from the upstream flow to a pager UI state, built by the view model's
 * pagerUiStateFactory. The holder's current page index is passed as the initial page. Collecting
 * it collects upstream once and emits one state per list.
 */
package app.edit

import app.model.Page
import com.zenrolio.pdfscanner.feature.edit.widget.pager.PagerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PagerStateFlow(
    private val upstream: Flow<List<Page>>,
    private val editViewModel: EditViewModel,
) : Flow<PagerUiState> {

    override suspend fun collect(collector: FlowCollector<PagerUiState>) {
        upstream.collect(PagerStateCollector(collector, editViewModel))
    }

    private class PagerStateCollector(
        private val downstream: FlowCollector<PagerUiState>,
        private val editViewModel: EditViewModel,
    ) : FlowCollector<List<Page>> {
        override suspend fun emit(value: List<Page>) {
            // pageIndex is read again at each emission, so every new list opens on the page
            // current at that moment.
            val pagerUiState =
                editViewModel.pagerUiStateFactory.create(
                    initialPageId = editViewModel.navigationStateHolder.pageIndex,
                    pages = value,
                )
            downstream.emit(pagerUiState)
        }
    }
}
