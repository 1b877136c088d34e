/*
 * Declares the use case for getting a document's info by id, typed by Params and Document.
 */
package app.usecase2

import app.model.Document

interface GetDocumentInfo : UseCase<GetDocumentInfo.Params, Document> {
    data class Params(
        val documentId: Long,
    )
}
