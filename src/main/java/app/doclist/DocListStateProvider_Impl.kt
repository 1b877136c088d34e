/*
 * Chooses the toolbar state from the document list: EmptyList when it is empty, and Logo for any
 * non-empty list.
 */
package app.doclist

import app.model.Document
import app.ui.search.ToolbarUiState

class DocListStateProvider_Impl : DocListStateProvider {
    override fun stateFor(documents: List<Document>): ToolbarUiState {
        return when (documents.isEmpty()) {
            true -> ToolbarUiState.EmptyList
            else -> ToolbarUiState.Logo
        }
    }
}
