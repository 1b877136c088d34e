/*
 * Restores a document from the backup record kept under the empty document's id. execute loads
 * that record and the target document, then deletes the target's files. It copies the backed-up
 * PDF and each page image into the working folders and points the paths at those copies. It then
 * deletes the backup record, saves the restored content under the requested id, clears the backup
 * storage and emits one Unit, running on the IO dispatcher.
 */
package app.usecase

import app.datastore.DocumentsDataStore
import app.datastore.FileDataStore
import app.platform.DispatcherProvider
import app.scan.Document
import app.storage.DocumentStorage
import app.usecase2.ClearDocument
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RestoreDocumentUseCase(
    private val documentsDataStore: DocumentsDataStore,
    private val filesDataStore: FileDataStore,
    dispatcherProvider: DispatcherProvider
) : ClearDocument {
    override fun execute(params: ClearDocument.Params): Flow<Unit> = flow {
        // The backup lives under Document.EMPTY.id; a null result for either record stops the flow
        // with an IllegalStateException before any file is touched.
        val backupDocument = documentsDataStore.getDocument(Document.EMPTY.id).first()
            ?: error("Document doesn't exist")
        val document = documentsDataStore.getDocument(params.documentId).first()
            ?: error("Document doesn't exist")
        // The cast gives access to the folder provider, file copying and backup clearing used
        // below.
        val filesDataStoreInternal = filesDataStore as DocumentStorage

        // The current document's files are removed before any backup copy is written.
        filesDataStoreInternal.deleteDocumentFiles(document)

        // Copy the backed-up files back into the working folders
        val backupFolder = filesDataStoreInternal.persistentFolderProvider.getExternalDir("backup")
        val folderForDocuments =
            filesDataStoreInternal.persistentFolderProvider.getExternalDir(".pdf")
        val originalDir =
            filesDataStoreInternal.persistentFolderProvider.getExternalDir(".originals")
        val croppedDir =
            filesDataStoreInternal.persistentFolderProvider.getExternalDir(".cropped")
        val filteredDir =
            filesDataStoreInternal.persistentFolderProvider.getExternalDir(".filtered")

        // The PDF is found by its file name inside the backup folder, while the page images below
        // are copied straight from the paths stored on each page.
        val pdfName = File(backupDocument.filePath).name
        val pdfFile = folderForDocuments.resolve(pdfName)

        filesDataStoreInternal.copyFile(
            backupFolder.resolve(pdfName),
            pdfFile
        )
        val pages = backupDocument.pages.map {
            val originalImageName = File(it.originalImagePath).name
            val originalImageFile = originalDir.resolve(originalImageName)

            filesDataStoreInternal.copyFile(
                File(it.originalImagePath),
                originalImageFile
            )

            val croppedImageName = File(it.croppedImagePath).name
            val croppedImageFile = croppedDir.resolve(croppedImageName)

            filesDataStoreInternal.copyFile(
                File(it.croppedImagePath),
                croppedImageFile
            )

            val filteredImageName = File(it.filteredImagePath).name
            val filteredImageFile = filteredDir.resolve(filteredImageName)

            filesDataStoreInternal.copyFile(
                File(it.filteredImagePath),
                filteredImageFile
            )

            // Each restored page keeps its other data but now points at its copies in the working
            // folders.
            it.copy(
                originalImagePath = originalImageFile.path,
                croppedImagePath = croppedImageFile.path,
                filteredImagePath = filteredImageFile.path
            )
        }

        val newBackupDocument = backupDocument.copy(
            filePath = pdfFile.path,
            pages = pages
        )

        documentsDataStore.deleteDocuments(
            listOf(
                Document.EMPTY.id
            )
        )
        // Page ids are shifted down by one and bound to the target document, so a backup page with
        // id 5 is saved as id 4 under params.documentId.
        val newPages = newBackupDocument.pages.map { it.copy(id = it.id - 1, documentId = params.documentId) }
        documentsDataStore.updateDocument(
            newBackupDocument.copy(
                id = params.documentId,
                pages = newPages
            )
        )

        // Backup storage is cleared only after the restored document has been saved.
        filesDataStoreInternal.clearBackup()
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
