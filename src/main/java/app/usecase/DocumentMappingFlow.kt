/*
 * Converts each scanned document from the source flow into the app model type one item at a time.
 * Nothing is buffered, and each collect call starts a new collection of the source with its own
 * collector.
 */
package app.usecase

import app.mapper.DocumentMapper
import app.model.Document
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DocumentMappingFlow(
    private val source: Flow<app.scan.Document>,
    private val mapper: DocumentMapper,
) : Flow<Document> {

    override suspend fun collect(collector: FlowCollector<Document>) {
        source.collect(DocumentMappingCollector(collector, mapper))
    }

    class DocumentMappingCollector(
        private val downstream: FlowCollector<Document>,
        private val mapper: DocumentMapper,
    ) : FlowCollector<app.scan.Document> {

        override suspend fun emit(value: app.scan.Document) {
            // Mapping runs in the emitting coroutine and finishes before the downstream emit
            // suspends.
            downstream.emit(mapper.toModel(value))
        }

    }
}
