package app.verifier

import app.files.ImageFileRotator
import app.platform.DispatcherProvider
import com.zenrolio.pdfscanner.core.analytics.Analytics
import java.lang.reflect.Field
import java.lang.reflect.Method

internal class RotationFixer(dispatcherProvider: DispatcherProvider, imageFileRotator: ImageFileRotator, val analytics: Analytics) : ImageRotationFixer {

    companion object {
        /**
         * Reflection handles cached across all instances, filled on the first rotateImage call and
         * reused after that.
         */
        var exifField: Field? = null
        var exifMethod: Method? = null
    }
}
