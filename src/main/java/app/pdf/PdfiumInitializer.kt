/*
 * Library initializer that constructs a PdfiumCore with the context and reads the application's
 * assets, keeping neither.
 */
package app.pdf

import android.content.Context
import app.startup.LibraryInitializer
import com.shockwave.pdfium.PdfiumCore

internal class PdfiumInitializer(private val context: Context) : LibraryInitializer {

    override fun initialize() {
        PdfiumCore(context)
        context.applicationContext.assets
    }
}
