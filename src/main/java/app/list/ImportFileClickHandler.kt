/*
 * All-files import click: clears the scanned documents, logs the click, then sends an import
 * command for MimeType.ALL_FILES.
 */
package app.list

import app.core.utils.MimeType

class ImportFileClickHandler(
    private val viewModel: ListViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.scannedDocuments.clear()
        with(viewModel.analytics) {
            trackSimpleEvent("MainScreenImportFileClick")
        }
        viewModel.sendCommand(ImportFileEffect(MimeType.ALL_FILES))
    }
}
