/*
 * Handles save from a history item's menu: it logs an analytics event, then passes the document id
 * to the view model's saveDocument.
 */
package app.list

import app.listing.DocListItem.DocItem as ListItem

internal class HistorySaveHandler(private val viewModel: ListViewModel) : (ListItem) -> Unit {
    override fun invoke(item: ListItem) {
        viewModel.analytics.trackEvent("HistoryItemMenuSaveClick")
        viewModel.saveDocument(item.id)
    }
}
