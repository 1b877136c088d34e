package app.list

import app.scanner.drawer.DrawerState
import app.ui.search.ToolbarUiState
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListViewModel {

    class SearchReference(private val receiver: ListViewModel) {
        /**
         * Suspends until receiver.search returns, and passes its result back unchanged.
         */
        suspend operator fun invoke(query: CharSequence) = receiver.search(query)
    }

    class OpenNewDocumentAction(private val viewModel: ListViewModel) {
        suspend fun invoke(documentId: Long) {
            viewModel.navigator.navigate(EditMode.NewDocument(documentId))
        }
    }

    /**
     * Every id from upstream becomes the same EditEffect object. The Long value is dropped, so
     * only the number of emissions matters.
     */
    class MappingFlow(private val upstream: Flow<Long>) : Flow<EditEffect> {
        override suspend fun collect(collector: FlowCollector<EditEffect>) {
            upstream.collect(MappingCollector(collector))
        }
    }

    class MappingCollector(private val collector: FlowCollector<EditEffect>) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            collector.emit(EditEffect)
        }
    }

    class OpenStateFlow(private val upstream: Flow<Pair<DrawerState, ToolbarUiState>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(OpenStateCollector(collector))
        }
    }

    /**
     * Emits true when the drawer is OPEN or the toolbar is in Search or Selection mode. Any other
     * pair emits false. Each upstream pair gives one emission, and repeated results are not
     * filtered.
     */
    class OpenStateCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<Pair<DrawerState, ToolbarUiState>> {
        override suspend fun emit(value: Pair<DrawerState, ToolbarUiState>) {
            val drawerState = value.first
            val toolbarState = value.second
            val open = drawerState == DrawerState.OPEN
                    || toolbarState is ToolbarUiState.Search
                    || toolbarState is ToolbarUiState.Selection
            collector.emit(open)
        }
    }
}
