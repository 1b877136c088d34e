/*
 * Implements PDF editing with pdfium for reading and rendering and pdfbox for building images into
 * documents. The pdfium core is fetched through a lazy provider, so it is only created on first
 * use. Each suspending operation runs on Dispatchers.IO; every one except isEncrypted passes its
 * work to a separate suspend block cast to the type withContext expects. openPdfPage turns an
 * image file into a pdfbox image, re-encoding it as JPEG when direct loading fails.
 */
package app.pdf

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import app.platform.DispatcherProvider
import com.shockwave.pdfium.PdfPasswordException
import com.shockwave.pdfium.PdfiumCore
import com.tom_roush.pdfbox.pdmodel.PDDocument as PdfModel
import com.tom_roush.pdfbox.pdmodel.graphics.image.JPEGFactory
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject as PdfImage
import dagger.Lazy as LazyInstance
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File

class PdfEditorImpl(
    @JvmField val context: Context,
    dispatcherProvider: DispatcherProvider,
    private val lazyPdfiumCore: LazyInstance<PdfiumCore>,
) : PdfEditor {

    /**
     * Each read goes through the lazy provider, which builds the core on the first call and
     * returns that instance afterwards.
     */
    val pdfiumCore: PdfiumCore
        get() = lazyPdfiumCore.get()

    /**
     * A PdfPasswordException maps to true, a successful open to false, and any other exception
     * becomes a failed Result.
     */
    override suspend fun isEncrypted(uri: Uri): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            try {
                val document = UriPdfSource(uri).openDocument(context, pdfiumCore, "")
                // The probe document is closed straight away, so a true or false answer leaves no
                // pdfium document open.
                pdfiumCore.closeDocument(document)
                false // not encrypted
            } catch (exception: PdfPasswordException) {
                true // encrypted with password
            }
        }
    }

    /**
     * A missing or wrong password comes back as PdfDocument.EMPTY; other errors come back as a
     * failed Result instead of being thrown.
     */
    override suspend fun openDocument(params: UriPdfSource, password: String?): Result<PdfDocument> =
        runCatching {
            // runCatching outside withContext turns any exception thrown on the IO thread into a
            // failed Result.
            @Suppress("UNCHECKED_CAST")
            withContext(
                Dispatchers.IO,
                LoadSuspendFunction(params, this, password, null) as suspend CoroutineScope.() -> PdfDocument
            )
        }

    @Suppress("UNCHECKED_CAST")
    override suspend fun getPageSize(pdf: PdfDocument, pageIndex: Int): Size =
        withContext(Dispatchers.IO, PageSizeContinuation(this, pdf, pageIndex, null) as suspend CoroutineScope.() -> Size)

    @Suppress("UNCHECKED_CAST")
    override suspend fun renderPageBitmap(pdf: PdfDocument, bitmap: Bitmap, pageIndex: Int) {
        withContext(
            Dispatchers.IO,
            RenderPageBitmapContinuation(this, pdf, bitmap, pageIndex, null) as suspend CoroutineScope.() -> Unit
        )
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun createDocument(files: List<File>, outputFile: File) {
        withContext(
            Dispatchers.IO,
            CreateDocumentContinuation(ArrayList(files), outputFile, this, null) as suspend CoroutineScope.() -> Unit
        )
    }

    /**
     * Throws if pdfiumDocument was never assigned, for example when called with PdfDocument.EMPTY.
     */
    override fun closeDocument(document: PdfDocument) {
        pdfiumCore.closeDocument(document.pdfiumDocument)
    }

    /**
     * The second parameter is the pdfbox document that the image is created in.
     */
    fun openPdfPage(file: File, index: PdfModel): PdfImage =
        runCatching {
            PdfImage.createFromFileByContent(file, index)
        }.getOrElse {
            // Fall back to re-encoding the image as JPEG.
            val bitmap = BitmapFactory.decodeFile(file.path)
                ?: error("Can't decode a file: ${file.path}")
            // Compressing at quality 100 keeps the re-encoded image as close to the decoded bitmap
            // as JPEG allows.
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            // The bitmap is recycled once its bytes are in the stream, since only the JPEG bytes
            // are used after this.
            bitmap.recycle()
            JPEGFactory.createFromByteArray(index, out.toByteArray())
        }
}
