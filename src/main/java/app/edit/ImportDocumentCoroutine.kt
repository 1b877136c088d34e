package app.edit

import android.net.Uri

class ImportDocumentCoroutine(
    private val viewModel: EditViewModel,
    private val uri: Uri,
) {

    suspend operator fun invoke() {
        viewModel.sendCommand(EditAction.ShowNotice(viewModel.stringProvider(R.string.feature_edit_import_progress)))
        val isEncrypted = viewModel.pdfEditor.isEncrypted(uri)
        isEncrypted.onSuccess { encrypted ->
            viewModel.sendCommand(EditAction.HideProgress)
            // Encrypted files are routed to OpenDocument instead of being imported directly.
            if (encrypted) {
                viewModel.sendCommand(EditAction.OpenDocument(uri))
            } else {
                viewModel.importDocument(uri, "")
            }
        }
        // On failure the error is reported first, then the progress notice is hidden.
        isEncrypted.onFailure {
            viewModel.reportError(R.string.something_went_wrong, "Failed to import a document.", it)
            viewModel.sendCommand(EditAction.HideProgress)
        }
    }
}
