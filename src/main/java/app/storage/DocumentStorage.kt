/*
 * Keeps a document's files on disk by copying files, deleting a document's PDF and page images,
 * and emptying the backup folder. It also hands out new files in named external folders from the
 * directory provider: image files come from the temp-file factory, one folder per stage, and PDF
 * paths are resolved by name.
 */
package app.storage

import app.datastore.FileDataStore
import app.files.FileUtils
import app.image.TempImageFileFactory
import app.platform.DirectoryProvider
import app.scan.Document
import java.io.File
import kotlin.io.FileAlreadyExistsException
import kotlin.io.FileSystemException
import kotlin.io.NoSuchFileException

class DocumentStorage(
    val persistentFolderProvider: DirectoryProvider,
    val tempImageFileFactory: TempImageFileFactory,
) : FileDataStore {

    override fun copyFile(from: File, destination: File) {
        if (!from.exists()) {
            throw NoSuchFileException(from, null, "The source file doesn't exist.")
        }

        // Copying overwrites: an existing destination is deleted first, and the copy throws if
        // that delete fails.
        if (destination.exists() && !destination.delete()) {
            throw FileAlreadyExistsException(
                from,
                destination,
                "Tried to overwrite the destination, but failed to delete it."
            )
        }

        // A directory source only creates an empty destination directory, and none of its contents
        // are copied.
        if (from.isDirectory) {
            if (!destination.mkdirs()) {
                throw FileSystemException(
                    from,
                    destination,
                    "Failed to create target directory."
                )
            }
            return
        }

        // The result is ignored, so a parent that can't be made surfaces as an exception when the
        // output stream opens.
        destination.parentFile?.mkdirs()

        from.inputStream().use { input ->
            destination.outputStream().use { output ->
                input.copyTo(output)
            }
        }
    }

    override fun deleteDocumentFiles(document: Document) {
        FileUtils.deleteFile(File(document.filePath))

        // All three image paths of every page are removed.
        document.pages
            .flatMap { arrayOf(it.originalImagePath, it.croppedImagePath, it.filteredImagePath).asList() }
            .map(::File)
            .forEach { FileUtils.deleteFile(it) }
    }

    override fun clearBackup() {
        // walkBottomUp visits children before their folder, so folders are empty when deleted, and
        // the backup folder itself goes last.
        persistentFolderProvider.getExternalDir("backup")
            .walkBottomUp()
            .forEach(File::delete)
    }

    override fun getOriginalsFile(): File =
        tempImageFileFactory.create(persistentFolderProvider.getExternalDir(".originals"))

    override fun getCroppedFile(): File =
        tempImageFileFactory.create(persistentFolderProvider.getExternalDir(".cropped"))

    override fun getFilteredFile(): File =
        tempImageFileFactory.create(persistentFolderProvider.getExternalDir(".filtered"))

    override fun getPdfFile(name: String): File {
        val pdfDir = persistentFolderProvider.getExternalDir(".pdf")
        // Appends ".pdf" unless the name already ends with it in any case, so "scan" becomes
        // "scan.pdf" and "Scan.PDF" stays.
        return pdfDir.resolve(if (!name.endsWith(".pdf", ignoreCase = true)) name + ".pdf" else name)
    }
}
