package app.list

import app.listing.ListItem

internal class HistoryRenameHandler(private val viewModel: ListViewModel) : (ListItem) -> Unit {

    override fun invoke(item: ListItem) {
        viewModel.analytics.trackSimpleEvent("HistoryItemMenuRenameClick")
        // The current name travels with the id so the rename effect carries the old name.
        viewModel.sendEffect(
            ScreenEffect.RenameDocumentEffect(
                documentId = item.id,
                oldDocumentName = item.name,
            ),
        )
    }
}
