package app.list

import doclist.ListEntry.ListItem

internal class HistoryItemShareAction(private val receiver: ListViewModel) : Function1<ListItem, Unit> {
    public override operator fun invoke(item: ListItem) {
        receiver.analytics.logEvent("HistoryItemMenuShareClick")
        // Shares only the tapped item, wrapped as a one-element id list.
        receiver.sendEvent(ScreenEffect.ShareDocumentsEffect(listOf(item.id)))
    }
}
