/*
 * The four toolbar modes: an empty list, the logo, a search, and a selection of ids with an
 * all-selected flag.
 */
package app.ui.search

sealed interface ToolbarUiState {

    data object EmptyList : ToolbarUiState

    data object Logo : ToolbarUiState

    data class Search(val query: String) : ToolbarUiState

    data class Selection(val selection: Iterable<Long>, val allSelected: Boolean) : ToolbarUiState

}
