/*
 * Wraps an event flow so that each collection runs the source through a filtering collector. The
 * flow stays cold: every collector starts the source anew, and the filter is checked once per
 * emitted value.
 */
package settings.nativead

import app.advertising.NativeAdsController.Event
import app.advertising.NativePlacement
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only events whose placement is in the list, and Stopped, which names no placement.
 */
class PlacementFilterFlow(
    private val source: Flow<Event>,
    private val placements: List<NativePlacement>,
) : Flow<Event> {
    override suspend fun collect(collector: FlowCollector<Event>) {
        source.collect(PlacementFilterCollector(collector, placements))
    }

    class PlacementFilterCollector(
        private val downstream: FlowCollector<Event>,
        private val placements: List<NativePlacement>,
    ) : FlowCollector<Event> {
        override suspend fun emit(value: Event) {
            // Any event other than Shown passes with no placement check. A Shown event passes only
            // if its placement is in the list, so an empty list drops every Shown.
            if (value !is Event.Shown || value.placement in placements) {
                downstream.emit(value)
            }
        }
    }
}
