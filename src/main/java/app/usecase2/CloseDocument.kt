/*
 * Declares the use case for closing a document selected by its id.
 */
package app.usecase2

interface CloseDocument : UseCase<CloseDocument.Params, Unit> {
    data class Params(
        val documentId: Long,
    )
}
