/*
 * Declares the use case for adding files or a Uri to a document, typed by its Params and Long.
 */
package app.usecase2

import android.net.Uri
import app.model.Document
import java.io.File

interface AddFilesToDocument : UseCase<AddFilesToDocument.Params, Long> {
    /**
     * The id falls back to Document.empty.id unless a caller sets one.
     */
    data class Params(
        val files: List<File>,
        val fileUri: Uri?,
        val id: Long = Document.empty.id,
    )
}
