/*
 * Converts every list emitted by the source flow into a list of app model documents. Each element
 * goes through the mapper, and the list keeps its size and order.
 */
package app.usecase

import app.mapper.DocumentMapper
import app.model.Document
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DocumentsMappingFlow(
    private val source: Flow<List<app.scan.Document>>,
    private val mapper: DocumentMapper,
) : Flow<List<Document>> {

    override suspend fun collect(collector: FlowCollector<List<Document>>) {
        source.collect(DocumentsMappingCollector(collector, mapper))
    }

    class DocumentsMappingCollector(
        private val downstream: FlowCollector<List<Document>>,
        private val mapper: DocumentMapper,
    ) : FlowCollector<List<app.scan.Document>> {

        override suspend fun emit(value: List<app.scan.Document>) {
            // A new list is built for each emission, so an empty input emits an empty list.
            downstream.emit(value.map { mapper.toModel(it) })
        }

    }
}
