package app.pdf

import android.graphics.Bitmap
import android.net.Uri
import android.util.Size
import java.io.File

/**
 * Reads PDF files (encryption check, open with a password, page size, page rendering) and writes
 * a PDF from page images.
 */
interface PdfEditor {

    suspend fun isEncrypted(uri: Uri): Result<Boolean>

    suspend fun openDocument(params: UriPdfSource, password: String?): Result<PdfDocument>

    suspend fun getPageSize(pdf: PdfDocument, pageIndex: Int): Size

    suspend fun renderPageBitmap(pdf: PdfDocument, bitmap: Bitmap, pageIndex: Int)

    suspend fun createDocument(files: List<File>, outputFile: File)

    fun closeDocument(document: PdfDocument)
}
