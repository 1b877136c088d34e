/*
 * Declares the use case for exporting a document by id, typed by Params and a sealed result.
 */
package app.usecase2

interface ExportDocument : UseCase<ExportDocument.Params, ExportDocument.ExportResult> {
    data class Params(
        val documentId: Long,
    )

    /**
     * The result is closed to three outcomes: a folder string, an optional throwable, or denied
     * permission.
     */
    sealed interface ExportResult {
        data class Success(val externalFolder: String) : ExportResult
        /**
         * The throwable defaults to null, so an Error may carry no cause.
         */
        data class Error(val throwable: Throwable? = null) : ExportResult
        data object PermissionDenied : ExportResult
    }
}
