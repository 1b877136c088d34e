package app.list

import app.listing.ListViewState

internal class SelectAllAction(private val receiver: ListViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        receiver.analytics.logEvent("MainScreenTopBarSelectAllClick")
        val listUiStateFactory = receiver.uiStateFactories.listUiStateFactory
        // Selection is published as state; DeselectAllAction sends this same state with false.
        receiver.uiState.value = ListViewState.SelectAllState(true)
    }
}
