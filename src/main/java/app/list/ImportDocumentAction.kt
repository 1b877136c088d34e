/*
 * Imports a picked document by showing a loading message and asking pdfEditor whether the uri is
 * encrypted; encrypted files go to OpenDocumentEffect, others open directly through
 * openDocumentWithPassword.
 */
package app.list

import android.net.Uri

internal suspend fun ListViewModel.importDocumentAction(
    uri: Uri,
) {
    val loadingTitle = stringResolver(R.string.dialog_loading_title)
    sendEffect(ScreenEffect.MessageEffect(loadingTitle))
    pdfEditor.isEncrypted(uri).onSuccess { isEncrypted ->
        sendEffect(ScreenEffect.HideProgressEffect)
        if (isEncrypted) {
            sendEffect(ScreenEffect.OpenDocumentEffect(uri))
        } else {
            openDocumentWithPassword(uri, "")
        }
    }.onFailure { throwable ->
        showErrorMessage(
            errorTitleRes = R.string.error_import_document_title,
            errorFallback = "Failed to import a document.",
            throwable = throwable
        )

        // Progress is hidden after the error message is shown, so both paths end with
        // HideProgressEffect.
        sendEffect(ScreenEffect.HideProgressEffect)
    }
}
