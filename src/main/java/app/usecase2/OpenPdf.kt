/*
 * Declares the use case for opening a PDF Uri with a password, typed by Params and List<File>.
 */
package app.usecase2

import android.net.Uri
import java.io.File

interface OpenPdf : UseCase<OpenPdf.Params, List<File>> {
    data class Params(
        val pdfUri: Uri,
        val password: String = "",
    )
}
