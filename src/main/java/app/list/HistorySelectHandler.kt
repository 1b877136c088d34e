/*
 * Handles select from a history item's menu: it logs an analytics event, then sends the view model
 * a SelectItem command carrying the item's id.
 */
package app.list

import app.listing.DocListItem.DocItem as ListItem

internal class HistorySelectHandler(private val viewModel: ListViewModel) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        viewModel.analytics.trackEvent("HistoryItemMenuSelectClick")
        viewModel.sendCommand(SelectItem(itemId = item.id))
    }
}
