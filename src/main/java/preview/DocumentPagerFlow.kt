/*
 * Maps a flow of documents to a flow of pager states without buffering. It is cold, so each
 * collection collects the source again.
 */
package preview

import com.zenrolio.pdfscanner.feature.preview.widget.pager.PagerUiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model.Document
import pagerstate.PagerUiStateFactory

class DocumentPagerFlow(
    private val source: Flow<Document>,
    private val uiStateFactory: PagerUiStateFactory
) : Flow<PagerUiState> {

    override suspend fun collect(collector: FlowCollector<PagerUiState>) {
        source.collect(PagerMapCollector(collector, uiStateFactory))
    }

    class PagerMapCollector(
        private val downstream: FlowCollector<PagerUiState>,
        private val uiStateFactory: PagerUiStateFactory
    ) : FlowCollector<Document> {

        /**
         * Emission suspends until the downstream collector has handled the state, so a slow
         * collector also holds back the source.
         */
        override suspend fun emit(value: Document) {
            downstream.emit(
                uiStateFactory.create(value)
            )
        }
    }
}
