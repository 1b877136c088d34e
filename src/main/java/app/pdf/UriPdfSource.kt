/*
 * Opens a PDF from a content Uri through pdfium.
 */
package app.pdf

import android.content.Context
import android.net.Uri
import com.shockwave.pdfium.PdfiumCore

class UriPdfSource(val uri: Uri) : PdfSource() {

    /**
     * Opens the Uri read-only; if the resolver gives no descriptor, an IllegalStateException is
     * thrown. On any pdfium failure the descriptor is closed before rethrowing; on success it
     * stays open.
     */
    fun openDocument(context: Context, pdfiumCore: PdfiumCore, password: String?): com.shockwave.pdfium.PdfDocument {
        val fileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
            ?: throw IllegalStateException("Cannot open a file descriptor.")

        try {
            return pdfiumCore.newDocument(fileDescriptor, password)
        } catch (exception: Throwable) {
            fileDescriptor.close()
            throw exception
        }
    }
}
