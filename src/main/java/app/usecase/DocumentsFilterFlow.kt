/*
 * Passes each emitted list of scanned documents through with only the entries whose id is greater
 * than zero, keeping their order.
 */
package app.usecase

import app.scan.Document
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DocumentsFilterFlow(private val source: Flow<List<Document>>) : Flow<List<Document>> {

    override suspend fun collect(collector: FlowCollector<List<Document>>) {
        source.collect(DocumentsFilterCollector(collector))
    }

    class DocumentsFilterCollector(
        private val downstream: FlowCollector<List<Document>>,
    ) : FlowCollector<List<Document>> {

        override suspend fun emit(value: List<Document>) {
            // An empty or fully filtered input still emits an empty list rather than skipping the
            // emission.
            downstream.emit(value.filter { it.id > 0L })
        }

    }
}
