/*
 * Idle, Empty, Loading and Content describe the list itself; Search has its own results and empty
 * states, and SelectAll carries whether every item is selected.
 */
package app.listing

/**
 * What the documents list shows.
 */
sealed interface ListUiState {
    data object Idle : ListUiState

    data object Empty : ListUiState

    data object Loading : ListUiState

    data class Content(val items: List<DocListItem>) : ListUiState

    data class SelectAll(val selected: Boolean) : ListUiState

    sealed interface Search : ListUiState {
        data class Results(val items: List<DocListItem>) : Search

        data object Empty : Search
    }
}
