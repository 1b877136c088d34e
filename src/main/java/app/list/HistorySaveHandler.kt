package app.list

import app.listing.ListItem

internal class HistorySaveHandler(private val viewModel: ListViewModel) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        viewModel.analytics.trackSimpleEvent("HistoryItemMenuSaveClick")
        viewModel.saveDocument(item.id)
    }
}
