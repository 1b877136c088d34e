/*
 * Declares the use case for adding one page file to a document, typed by Params and Page.
 */
package app.usecase2

import app.model.Page
import java.io.File

interface AddPage : UseCase<AddPage.Params, Page> {
    data class Params(
        val documentId: Long,
        val pageFile: File
    )

}
