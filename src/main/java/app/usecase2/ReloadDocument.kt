package app.usecase2

/**
 * Takes only documentId and returns Unit, so no Document comes back.
 */
interface ReloadDocument : UseCase<ReloadDocument.Params, Unit> {
    data class Params(
        val documentId: Long,
    )
}
