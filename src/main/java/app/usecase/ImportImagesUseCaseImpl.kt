/*
 * Copies each image uri into a new temp file, fixes the file's rotation, and emits the resulting
 * files as one list in the same order as the uris. The copy and rotation run on the IO dispatcher
 * set by flowOn, and the progress counter advances once per finished uri. The flow emits only
 * once, after every uri is done, and any failure ends it with that exception.
 */
package app.usecase

import android.content.Context
import android.net.Uri
import app.datastore.FileDataStore
import app.usecase2.ImportUris
import app.fileio.TempFileProvider
import app.platform.DispatcherProvider
import app.core.utils.ProgressCounter2
import app.verifier.ImageRotationFixer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File
import java.io.FileOutputStream

class ImportImagesUseCaseImpl(
    private val context: Context,
    private val tempFileFactory: TempFileProvider,
    dispatcherProvider: DispatcherProvider,
    filesDataStore: FileDataStore,
    private val imageRotationFixer: ImageRotationFixer,
    private val progressCounter: ProgressCounter2,
) : ImportUris {

    override fun execute(params: ImportUris.Params): Flow<List<File>> = flow {
        // If openInputStream returns null, checkNotNull throws IllegalStateException, and the flow
        // ends without emitting.
        emit(params.uris.withCounter { uri ->
            // The source stream stays open until the copied file has been rotated
            checkNotNull(context.contentResolver.openInputStream(uri)).use { input ->
                val outputFile = tempFileFactory.createTempFile().apply {
                    val outputStream = FileOutputStream(this)
                    outputStream.use { output ->
                        val buffer = ByteArray(100 * 1024)
                        while (true) {
                            val byteCount = input.read(buffer)
                            // read returns -1 at the end of the stream, and this check also treats
                            // 0 as the end.
                            if (byteCount <= 0) break
                            output.write(buffer, 0, byteCount)
                        }
                    }
                }
                rotateImageFile(outputFile)
            }
        })
    }.flowOn(Dispatchers.IO)

    private suspend fun rotateImageFile(file: File): File =
        with(imageRotationFixer) { file.fixRotation() }

    // Maps every uri in order, reporting progress after each finished item
    private suspend fun <ResultType> List<Uri>.withCounter(me: suspend (Uri) -> ResultType): List<ResultType> =
        progressCounter.withCounter(size) { progress ->
            val list = mutableListOf<ResultType>()
            for (uri in this@withCounter) {
                me(uri).also {
                    // Progress is incremented only after an item's copy and rotation return, so
                    // with 4 uris the counter reaches 4 once the last file is rotated.
                    progress.increment()
                    list.add(it)
                }
            }
            list
        }

}
