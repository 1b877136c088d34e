/*
 * Chooses the toolbar's content from the current ToolbarUiState and wires the matching ToolbarView
 * listeners into it. Logo shows the action buttons, EmptyList shows only the search icon, Search
 * shows the input with its query, and Selection shows the selection actions.
 */
package app.ui.search

import androidx.compose.runtime.Composable

/**
 * state.state is read inside the lambda, so the branch is chosen each time it composes, not when
 * it is built. menuAction is shared by Logo and Selection, and for Selection count() gives the
 * number shown, so three selected items show 3.
 */
fun toolbarContent(
    state: ToolbarView,
): @Composable () -> Unit = {
    val menuAction = state.menuAction
    when (state.state) {
        is ToolbarUiState.Logo ->
            drawActionButtons(
                onHamburgerClickListener = state.onHamburgerClickListener,
                onSearchClickListener = state.onSearchClickListener,
                menuAction = menuAction,
            )

        is ToolbarUiState.EmptyList ->
            drawSearchIcon(
                onHamburgerClickListener = state.onHamburgerClickListener,
            )

        is ToolbarUiState.Search ->
            drawSearchInput(
                query = (state.state as ToolbarUiState.Search).query,
                onBackClickListener = state.onBackClickListener,
                onClearSearchClickListener = state.onClearSearchClickListener,
                onSearchTextChangedListener = state.onSearchTextChangedListener,
            )

        is ToolbarUiState.Selection ->
            drawSelectionActions(
                count = (state.state as ToolbarUiState.Selection).selection.count(),
                onCloseClickListener = state.onCloseClickListener,
                onDeleteSelectedClickListener = state.onDeleteSelectedClickListener,
                onShareClickListener = state.onShareClickListener,
                menuAction = menuAction,
            )
    }
}
