package app.list

import app.listing.ListItem

internal class HistorySelectHandler(private val viewModel: ListViewModel) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        viewModel.analytics.trackSimpleEvent("HistoryItemMenuSelectClick")
        // Tracks the click, then selects the item by its id.
        viewModel.dispatch(SelectItem(id = item.id))
    }
}
