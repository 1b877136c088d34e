package app.fileio

import app.image.TempImageFileFactory
import app.platform.ContextProvider
import java.io.File

/**
 * Makes new empty image files in the app's cache, for pictures and imports that are not yet part
 * of a document.
 */
class TempFileProvider(
    private val fileFactory: TempImageFileFactory,
    private val contextProvider: ContextProvider,
) {
    fun createTempFile(): File =
        fileFactory.create(File(contextProvider.appContext.cacheDir, TEMP_DIRECTORY))

    private companion object {
        const val TEMP_DIRECTORY = "temp_images"
    }
}
