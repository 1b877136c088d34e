/*
 * Declares the use case for getting a document by id, typed by Params and Unit.
 */
package app.usecase2

interface GetDocument : UseCase<GetDocument.Params, Unit> {
    data class Params(
        val id: Long,
    )
}
