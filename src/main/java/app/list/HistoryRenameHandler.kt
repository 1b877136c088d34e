/*
 * Handles rename from a history item's menu: it logs an analytics event, then routes to the rename
 * effect with the document's id and its current name.
 */
package app.list

import app.listing.DocListItem.DocItem as ListItem

internal class HistoryRenameHandler(private val viewModel: ListViewModel) : (ListItem) -> Unit {

    override fun invoke(item: ListItem) {
        viewModel.analytics.trackEvent("HistoryItemMenuRenameClick")
        viewModel.sendRoute(
            ScreenEffect.RenameDocumentEffect(
                documentId = item.id,
                name = item.name,
            ),
        )
    }
}
