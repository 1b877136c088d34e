/*
 * Wraps an event flow and passes on only the events whose placement is in the given list; each
 * collect starts a fresh collection of the source.
 */
package app.list

import app.flow.Placement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilteredFlow(
    private val source: Flow<Event>,
    private val placements: List<Placement>,
) : Flow<Event> {

    override suspend fun collect(collector: FlowCollector<Event>) {
        source.collect { event ->
            val placement = event.placement
            // Membership uses equals against the list, so an empty placements list drops every
            // event.
            if (placement in placements) {
                collector.emit(event)
            }
        }
    }
}
