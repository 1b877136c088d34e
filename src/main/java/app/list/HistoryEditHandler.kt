/*
 * Opens the edit screen for a history document: it logs two analytics events, sets the shared
 * crop/edit host to document-edit mode for the item, then sends the edit route.
 */
package app.list

import app.listing.DocListItem.DocItem as ListItem
import com.zenrolio.pdfscanner.commons.ui.navigation.edit.EditMode

internal class HistoryEditHandler(private val viewModel: ListViewModel) : (ListItem) -> Unit {

    override fun invoke(item: ListItem) {
        viewModel.analytics.trackEvent("HistoryItemMenuEditClick")
        viewModel.analytics.trackEvent("EditScreenOpen")
        // The host is reset before the route is sent, so editing starts at page 0 of this
        // document.
        viewModel.cropEditHost.setPageIndex(0)
        viewModel.cropEditHost.setEditMode(EditMode.EditDocument(item.id))
        viewModel.sendRoute(ScreenEffect.EditEffect)
    }
}
