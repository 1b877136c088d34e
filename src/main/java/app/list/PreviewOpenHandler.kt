/*
 * Opens preview for a document: it logs an analytics event, resets the shared crop/edit host to
 * page 0, then routes using the document's id.
 */
package app.list

import app.listing.DocListItem.DocItem as ListItem

internal class PreviewOpenHandler(private val viewModel: ListViewModel) : (ListItem) -> Unit {

    override fun invoke(item: ListItem) {
        viewModel.analytics.trackEvent("PreviewModeOpen")
        viewModel.cropEditHost.setPageIndex(0)
        viewModel.sendRoute(ScreenEffect.DocumentIdEffect(documentId = item.id))
    }
}
