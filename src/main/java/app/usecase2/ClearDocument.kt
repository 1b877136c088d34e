/*
 * Declares the use case for clearing a document selected by its id.
 */
package app.usecase2

interface ClearDocument : UseCase<ClearDocument.Params, Unit> {
    data class Params(
        val documentId: Long,
    )

}
