package app.list

import app.listing.ListViewState

internal class DeselectAllAction(private val receiver: ListViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        receiver.analytics.logEvent("MainScreenTopBarDeselectAllClick")
        val listUiStateFactory = receiver.uiStateFactories.listUiStateFactory
        // Same state type as select-all; the false flag marks deselection.
        receiver.uiState.value = ListViewState.SelectAllState(false)
    }
}
