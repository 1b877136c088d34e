package app.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.inject.LazyInstance
import app.pdfimage.PdfImage
import app.pdfmodel.PdfModel
import app.platform.DispatcherProvider
import com.shockwave.pdfium.PdfPasswordException
import com.shockwave.pdfium.PdfiumCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File

internal class PdfEditorImpl(
    private val context: Context,
    dispatcherProvider: DispatcherProvider,
    private val lazyPdfiumCore: LazyInstance<PdfiumCore>,
) : PdfEditor {

    val pdfiumCore: PdfiumCore
        get() = lazyPdfiumCore.get()

    /**
     * A PdfPasswordException maps to true. Any other failure becomes a failed Result.
     */
    suspend fun isEncrypted(uri: Uri): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            try {
                val document = UriPdfSource(uri).openDocument(context, pdfiumCore, "")
                pdfiumCore.a(document)
                false // not encrypted
            } catch (exception: PdfPasswordException) {
                true // encrypted with password
            }
        }
    }

    /**
     * Errors, including a wrong password, come back as a failed Result instead of being thrown.
     */
    suspend fun openDocument(source: UriPdfSource, password: String): Result<PdfDocument> =
        withContext(Dispatchers.IO) {
            runCatching {
                val document = source.openDocument(context, pdfiumCore, password)
                // The native document stays open and is held by the returned PdfDocument.
                PdfDocument(pdfiumCore.getPageCount(document)).apply { pdfiumDocument = document }
            }
        }

    /**
     * If PdfImage cannot read the file directly, the file is decoded and re-encoded as JPEG at
     * quality 100.
     */
    private fun openPdfPage(file: File, index: PdfModel): PdfImage =
        runCatching {
            PdfImage.createFromFile(file, index)
        }.getOrElse {
            // Fall back to re-encoding the image as JPEG.
            val bitmap = BitmapFactory.decodeFile(file.path)
                ?: error("Can't decode a file: ${file.path}")
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            // The bitmap is recycled once its bytes are in the stream.
            bitmap.recycle()
            PdfImage.createFromByteArray(index, out.toByteArray())
        }
}
