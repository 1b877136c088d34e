/*
 * Delete-menu callback for a history document. It logs the click, then asks for a message titled
 * with the localized delete string.
 */
package app.list

import app.listing.DocListItem.DocItem as HistoryItem
import com.zenrolio.pdfscanner.R

class HistoryDeleteClickHandler(
    private val viewModel: ListViewModel
) : (HistoryItem) -> Unit {
    override fun invoke(item: HistoryItem) {
        with(viewModel.analytics) {
            trackEvent("HistoryItemMenuDeleteClick")
        }
        val title = viewModel.stringResolver.getString(R.string.delete)
        // The effect carries a one-element id list holding only this item's id.
        viewModel.sendRoute(
            ScreenEffect.ShowMessageEffect(
                title,
                listOf(item.id)
            )
        )
    }
}
