/*
 * Switches the list screen into search mode on the Default dispatcher. It emits a search toolbar
 * with an empty query, then shows either the empty state or all documents grouped by date, and
 * locks the drawer closed.
 */
package app.list

import app.listing.ListViewState
import app.scanner.drawer.DrawerState
import app.ui.search.ToolbarUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ListViewModel.searchClicked() {
    withContext(Dispatchers.Default) {
        toolbarState.emit(ToolbarUiState.Search(query = ""))
        val documents = documentsState.value
        listState.value = if (documents.isEmpty()) ListViewState.Empty
        else ListViewState.Documents(uiStateFactories.listUiStateFactory.groupByDate(documents))
        updateDrawerState(DrawerState.LOCKED_CLOSED)
    }
}
