/*
 * Image-import click: clears the scanned documents, logs the click, then sends an import command
 * for MimeType.IMAGE_ALL.
 */
package app.list

import app.core.utils.MimeType

class UploadImageClickHandler(
    private val viewModel: ListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.scannedDocuments.clear()
        with(viewModel.analytics) {
            trackSimpleEvent("MainScreenUploadImageClick")
        }
        viewModel.sendCommand(ImportFileEffect(MimeType.IMAGE_ALL))
    }
}
