/*
 * Handles a back press by moving to Dispatchers.Default and running one state update there. An
 * open drawer is closed; otherwise the toolbar state is rebuilt from the current documents, the UI
 * state is refreshed and the drawer is unlocked. handle suspends, so it must be called from a
 * coroutine.
 */
package app.list

import app.scanner.drawer.DrawerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BackPressedHandler(private val viewModel: ListViewModel) {

    suspend fun handle() {
        withContext(Dispatchers.Default) {
            BackPressedStateUpdater(viewModel).update()
        }
    }

    class BackPressedStateUpdater(private val viewModel: ListViewModel) {
        fun update() {
            if (viewModel.drawerState == DrawerState.OPEN) {
                viewModel.setDrawerState(DrawerState.CLOSED)
            } else {
                val value = viewModel.documents.value
                viewModel.toolbarUiState = viewModel.uiStateFactories.toolbarUiStateFactory.stateFor(value)
                viewModel.refreshUiState()
                viewModel.setDrawerState(DrawerState.UNLOCKED)
            }
        }
    }
}
