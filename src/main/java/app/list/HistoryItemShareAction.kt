/*
 * Shares a single history item from its menu. It logs the click and routes a share effect that
 * holds only that item's id.
 */
package app.list

import app.listing.DocListItem.DocItem as ListItem

internal class HistoryItemShareAction(private val receiver: ListViewModel) : Function1<ListItem, Unit> {
    public override operator fun invoke(item: ListItem) {
        receiver.analytics.trackEvent("HistoryItemMenuShareClick")
        receiver.sendRoute(ScreenEffect.ShareDocumentsEffect(listOf(item.id)))
    }
}
