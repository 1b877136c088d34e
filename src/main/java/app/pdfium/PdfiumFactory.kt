package app.pdfium

import android.content.Context
import com.shockwave.pdfium.PdfiumCore

/**
 * Builds the PdfiumCore the PDF editor opens documents with.
 */
object PdfiumFactory {
    @JvmStatic
    fun create(context: Context): PdfiumCore = PdfiumCore(context)
}
