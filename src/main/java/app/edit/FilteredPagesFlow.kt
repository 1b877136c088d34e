package app.edit

import app.model.Document
import app.model.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the pages of each collected document, leaving out those whose id equals the id of [Page.empty].
 */
class FilteredPagesFlow(private val upstream: Flow<Document>) : Flow<List<Page>> {

    override suspend fun collect(collector: FlowCollector<List<Page>>) {
        // Each collection wraps the collector anew, so the flow stays cold and keeps no state
        // between collections.
        upstream.collect(FilteredPagesCollector(collector))
    }

    private class FilteredPagesCollector(private val downstream: FlowCollector<List<Page>>) :
        FlowCollector<Document> {
        override suspend fun emit(value: Document) {
            // Placeholder pages are dropped; a document holding only placeholders still emits an
            // empty list.
            val validPages = value.pages.filter { it.id != Page.empty.id }
            downstream.emit(validPages)
        }
    }
}
