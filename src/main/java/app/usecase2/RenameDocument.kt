package app.usecase2

interface RenameDocument : UseCase<RenameDocument.Params, Unit> {
    /**
     * name is any String, so the type also allows empty or blank names.
     */
    data class Params(
        val id: Long,
        val name: String,
    )
}
