/*
 * Handles duplicate from a history item's menu. It records an analytics event, then fetches the
 * document by id and ties a progress popup to the lifetime of that fetch.
 */
package app.list

import app.flow.onEachError
import app.listing.ListItem
import app.usecase2.GetDocument
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import androidx.lifecycle.viewModelScope

internal class HistoryDuplicateHandler(private val viewModel: ListViewModel) : (ListItem) -> Unit {

    override fun invoke(item: ListItem) {
        viewModel.analytics.trackSimpleEvent("HistoryItemMenuDuplicateClick")
        val params = GetDocument.GetDocumentParams(item.id)
        // Launched in viewModelScope, so it is cancelled along with the view model. The popup is
        // shown before the fetch starts, and onCompletion dismisses it whether the flow ends,
        // fails or is cancelled. Exceptions go to duplicateFailure, and nothing else here consumes
        // the emitted values.
        viewModel.useCases.getDocument(params)
            .onStart { viewModel.showDuplicatePopup() }
            .onCompletion { viewModel.cancelDuplicate() }
            .onEachError { exception -> viewModel.duplicateFailure(exception) }
            .launchIn(viewModel.viewModelScope)
    }
}
