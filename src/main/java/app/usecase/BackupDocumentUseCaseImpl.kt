package app.usecase

import app.datastore.DocumentsDataStore
import app.datastore.FileDataStore
import app.platform.DispatcherProvider
import app.scan.Document
import app.storage.DocumentStorage
import app.usecase2.ReloadDocument
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Before a document is edited, keeps a copy of it that RestoreDocumentUseCase can bring back: its
 * files go to the backup folder and the copy is stored under Document.EMPTY.id, page ids shifted
 * by one.
 */
class BackupDocumentUseCaseImpl(
    private val documentsDataStore: DocumentsDataStore,
    private val filesDataStore: FileDataStore,
    dispatcherProvider: DispatcherProvider,
) : ReloadDocument {
    override fun execute(params: ReloadDocument.Params): Flow<Unit> = flow {
        val document = documentsDataStore.getDocument(params.documentId).first()
            ?: error("Document doesn't exist")
        val storage = filesDataStore as DocumentStorage
        // Only one backup exists at a time.
        storage.clearBackup()
        val backupFolder = storage.persistentFolderProvider.getExternalDir("backup")

        fun backup(path: String): String {
            val source = File(path)
            val target = backupFolder.resolve(source.name)
            if (!target.exists()) storage.copyFile(source, target)
            return target.path
        }

        val pages = document.pages.map {
            it.copy(
                id = it.id + 1,
                documentId = Document.EMPTY.id,
                originalImagePath = backup(it.originalImagePath),
                croppedImagePath = backup(it.croppedImagePath),
                filteredImagePath = backup(it.filteredImagePath),
            )
        }
        documentsDataStore.deleteDocuments(listOf(Document.EMPTY.id))
        documentsDataStore.insertDocument(
            document.copy(id = Document.EMPTY.id, filePath = backup(document.filePath), pages = pages)
        )
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
