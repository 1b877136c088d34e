/*
 * Handles the app-bar delete tap by logging the click. Only while documents are selected, it
 * builds a message from the selection count and sends it with the selected ids as a
 * ShowMessageEffect.
 */
package app.list

import app.listing.ListViewState
import resources.ContextResourceProvider

internal class AppBarDeleteAction(private val receiver: ListViewModel) : Function0<Unit> {
    public override operator fun invoke() {
        receiver.analytics.logEvent("MainScreenAppBarDeleteClick")
        val uiState = receiver.uiStateFlow.value
        if (uiState is ListViewState.SelectedDocumentsState) {
            val ids = uiState.ids
            val count = ids.size
            val resourceProvider = receiver.resourceProvider as ContextResourceProvider
            val resources = resourceProvider.context.resources
            // getQuantityString picks the plural form by count and fills in the size. For example,
            // three selected ids give the three-item form with 3 in the text.
            val quantityString = resources.getQuantityString(2131820544, count, uiState.ids.size)
            receiver.sendEvent(ScreenEffect.ShowMessageEffect(quantityString, uiState.ids))
        }
    }
}
