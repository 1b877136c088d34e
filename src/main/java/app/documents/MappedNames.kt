/*
 * Turns a flow of document lists into a flow of name lists: collect wraps the downstream collector
 * in Collector, which maps each list to its documents' names in the same order.
 */
package app.documents

import app.scan.Document
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedNames(private val flow: Flow<List<Document>>) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        flow.collect(Collector(collector))
    }

    class Collector(private val collector: FlowCollector<List<String>>) :
        FlowCollector<List<Document>> {
        override suspend fun emit(value: List<Document>) {
            collector.emit(value.map<Document, String>({ document -> document.name }))
        }
    }
}
