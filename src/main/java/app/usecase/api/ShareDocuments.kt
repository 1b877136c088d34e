package app.usecase.api

import app.usecase2.UseCase

/**
 * Shares the documents with the given ids through the system chooser, as PDF files or as page
 * images.
 */
interface ShareDocuments : UseCase<ShareDocuments.ShareRequestData, Unit> {
    data class ShareRequestData(
        val documentIds: List<Long>,
        val format: ShareFormat,
    )
}
