/*
 * Runs decodeBitmapSize for the given file on the IO dispatcher, off the caller's thread, and
 * returns its result.
 */
package app.files

import app.platform.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class FileLoader(dispatcherProvider: DispatcherProvider) : BitmapSizeDecoder {
    override suspend fun load(file: File): BitmapSizeDecoder.Result? = withContext(Dispatchers.IO) {
        file.decodeBitmapSize()
    }
}
