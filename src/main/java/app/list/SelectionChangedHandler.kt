/*
 * Updates toolbar and list state when the selected documents change, running in viewModelScope on
 * the Default dispatcher. With no selection, the toolbar is rebuilt from all documents and
 * selection state is refreshed. Otherwise a selection toolbar is shown and the list gets the
 * selected ids.
 */
package app.list

import androidx.lifecycle.viewModelScope
import app.listing.ListViewState.SelectedDocumentsState
import app.ui.search.ToolbarUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class SelectionChangedHandler(private val viewModel: ListViewModel) :
    (Iterable<Long>, Boolean) -> Unit {

    override fun invoke(selectedIds: Iterable<Long>, searching: Boolean) {
        // The ids are copied to a list first, so the launched coroutine works on a snapshot and
        // can read them more than once.
        val selectedIds = selectedIds.toList()
        viewModel.viewModelScope.launch {
            withContext(Dispatchers.Default) {
                // The documents are read once, so both branches see the same snapshot.
                val documents = viewModel.documentsState.value.toList()
                if (selectedIds.isEmpty()) {
                    viewModel.toolbarState.value =
                            viewModel.uiStateFactories.toolbarUiStateFactory.stateFor(documents)
                    viewModel.updateSelectionState()
                } else {
                    viewModel.toolbarState.emit(
                        ToolbarUiState.Selection(
                            selectedIds = selectedIds.toList(),
                            searching = searching,
                        ),
                    )
                    val allIds = documents.map { it.id }
                    // This keeps document order and drops selected ids that no longer exist:
                    // documents 1, 2 and 3 with selection [3, 9, 1] give [1, 3].
                    val filteredIds = allIds.filter { it in selectedIds }
                    viewModel.listState.emit(SelectedDocumentsState(filteredIds = filteredIds))
                }
            }
        }
    }
}
