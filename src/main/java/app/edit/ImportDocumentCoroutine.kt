/*
 * Imports a picked PDF: it shows a progress notice and checks whether the file is encrypted, then
 * either routes to opening an encrypted file or imports an unencrypted one straight away; a failed
 * check is logged and the progress hidden.
 */
package app.edit

import com.zenrolio.pdfscanner.feature.edit.R
import android.net.Uri

class ImportDocumentCoroutine(
    private val viewModel: EditViewModel,
    private val uri: Uri,
) {

    suspend operator fun invoke() {
        viewModel.sendRoute(EditAction.ShowNotice(viewModel.stringProvider.getString(R.string.feature_edit_import_progress)))
        val isEncrypted = viewModel.pdfEditor.isEncrypted(uri)
        isEncrypted.onSuccess { encrypted ->
            viewModel.sendRoute(EditAction.HideProgress)
            if (encrypted) {
                viewModel.sendRoute(EditAction.OpenDocument(uri))
            } else {
                viewModel.importDocument(uri, "")
            }
        }
        isEncrypted.onFailure {
            viewModel.logError(R.string.something_went_wrong, "Failed to import a document.", it)
            viewModel.sendRoute(EditAction.HideProgress)
        }
    }
}
