package camera.save

import app.file.TempFileFactory
import app.file.TempFileProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import java.io.File

class TempFileProducer(val tempFileFactory: TempFileFactory) : ImageFileProducer {
    override fun execute(params: Unit): Flow<File> {
        // Needs the factory to also be a TempFileProvider; otherwise the cast throws
        // ClassCastException.
        val filePath = (tempFileFactory as TempFileProvider).createFile()
        return flowOf(filePath)
    }
}
