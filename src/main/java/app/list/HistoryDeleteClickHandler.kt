package app.list

import app.listing.HistoryItem

class HistoryDeleteClickHandler(
    private val viewModel: ListViewModel
) : (HistoryItem) -> Unit {
    override fun invoke(item: HistoryItem) {
        with(viewModel.analytics) {
            trackSimpleEvent("HistoryItemMenuDeleteClick")
        }
        // Nothing is deleted here; a message titled with the delete string carries just this
        // item's id.
        val title = viewModel.stringResolver.getString(R.string.delete)
        viewModel.sendEffect(
            ScreenEffect.ShowMessageEffect(
                title,
                listOf(item.id)
            )
        )
    }
}
