/*
 * Handles the app-bar share tap by logging it. Only when documents are selected does it send their
 * ids to be shared.
 */
package app.list

import app.listing.ListViewState

internal class AppBarShareAction(private val receiver: ListViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        receiver.analytics.logEvent("MainScreenAppBarShareClick")
        val uiState = receiver.uiStateFlow.value
        if (uiState is ListViewState.SelectedDocumentsState) {
            receiver.sendEvent(ScreenEffect.ShareDocumentsEffect(uiState.ids))
        }
    }
}
