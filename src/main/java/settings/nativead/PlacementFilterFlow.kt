package settings.nativead

import ads.AdPlacement
import ads.NativeAdController.Command
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only commands whose placement is in the list. An empty list passes nothing.
 */
class PlacementFilterFlow(
    private val source: Flow<Command>,
    private val placements: List<AdPlacement>,
) : Flow<Command> {
    override suspend fun collect(collector: FlowCollector<Command>) {
        source.collect(PlacementFilterCollector(collector, placements))
    }

    class PlacementFilterCollector(
        private val downstream: FlowCollector<Command>,
        private val placements: List<AdPlacement>,
    ) : FlowCollector<Command> {
        /**
         * Commands that do not match are skipped, not buffered.
         */
        override suspend fun emit(value: Command) {
            if (value.placement in placements) {
                downstream.emit(value)
            }
        }
    }
}
