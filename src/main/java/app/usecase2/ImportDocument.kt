/*
 * Declares the use case for importing a list of files into a document chosen by id.
 */
package app.usecase2

import java.io.File

interface ImportDocument : UseCase<ImportDocument.Params, Unit> {
    data class Params(
        val documentId: Long,
        val files: List<File>,
    )
}
