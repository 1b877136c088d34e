/*
 * Wraps a flow of scanned pages so that each page is converted to the app model page as it is
 * emitted. Each collect call gets a new collector.
 */
package app.usecase

import app.mapper.PageMapper
import app.scan.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PageMappingFlow(
    private val source: Flow<Page>,
    private val pageMapper: PageMapper,
) : Flow<app.model.Page> {

    override suspend fun collect(collector: FlowCollector<app.model.Page>) {
        source.collect(PageMappingCollector(collector, pageMapper))
    }

    class PageMappingCollector(
        private val downstream: FlowCollector<app.model.Page>,
        private val pageMapper: PageMapper,
    ) : FlowCollector<Page> {

        override suspend fun emit(value: Page) {
            // The mapping runs in the emitting coroutine before the downstream emit.
            downstream.emit(pageMapper.toModel(value))
        }

    }
}
