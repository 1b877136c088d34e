package app.verifier

import app.files.ImageFileRotator
import app.platform.DispatcherProvider
import com.zenrolio.pdfscanner.core.analytics.Analytics
import java.io.File
import java.lang.reflect.Field
import kotlinx.coroutines.withContext
import java.lang.reflect.Method

internal class RotationFixer(private val dispatcherProvider: DispatcherProvider, imageFileRotator: ImageFileRotator, val analytics: Analytics) : ImageRotationFixer {

    /** Turns the image upright on the IO dispatcher; the same file comes back, rewritten. */
    override suspend fun File.fixRotation(): File = withContext(dispatcherProvider.io) { rotateImage(this@fixRotation) }

    companion object {
        /**
         * Reflection handles cached across all instances, filled on the first rotateImage call and
         * reused after that.
         */
        var exifField: Field? = null
        var exifMethod: Method? = null
    }
}
