/*
 * Creates a temp file as soon as execute is called, not on collection, and emits that one File.
 */
package camera.save

import app.fileio.TempFileProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import java.io.File

class TempFileProducer(val tempFileFactory: TempFileProvider) : ImageFileProducer {
    override fun execute(params: Unit): Flow<File> {
        val filePath = tempFileFactory.createTempFile()
        return flowOf(filePath)
    }
}
