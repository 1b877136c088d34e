/*
 * Routes screen events for the list view model. An Ad event is handled according to the current
 * list state, and Closed closes search.
 */
package app.list

import app.listing.ListViewState

internal class ScreenEventHandler(private val viewModel: ListViewModel) {

    suspend fun invoke(event: Event) {
        when (event) {
            is Event.Ad -> {
                // While loading, an empty native ad is dispatched. With content, the ad info is
                // stored in pendingDocumentId and selection state is refreshed. Any other state
                // ignores the ad.
                when(viewModel.listState.value){
                    is ListViewState.Loading -> viewModel.dispatch(ShowEmptyNativeAd(adInfo = event.adInfo))
                    is ListViewState.Content -> {
                        viewModel.pendingDocumentId = event.adInfo
                        viewModel.updateSelectionState()
                    }
                    else -> {}
                }
            }
            Event.Closed -> viewModel.closeSearch()
        }
    }
}
