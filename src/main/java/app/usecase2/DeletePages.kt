/*
 * Declares the use case for deleting pages, taking a list of ids.
 */
package app.usecase2

interface DeletePages : UseCase<DeletePages.Params, Unit> {
    data class Params(
        val ids: List<Long>,
    )
}
