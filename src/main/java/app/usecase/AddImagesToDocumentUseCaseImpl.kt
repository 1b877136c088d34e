/*
 * Copies each incoming temporary image into the document's originals storage, builds a page record
 * for it, and appends all the new pages to an existing document in a single update. The document
 * is read once, pages are built in input order, and the update runs only after every file has been
 * copied; the returned flow emits one Unit and does its work on the IO dispatcher.
 */
package app.usecase

import app.datastore.DocumentsDataStore
import app.datastore.FileDataStore
import app.extensions.deleteFile
import app.extensions.toCropArea
import app.files.BitmapSizeDecoder
import app.platform.Clock
import app.platform.DispatcherProvider
import app.scan.Page
import app.storage.DocumentStorage
import app.usecase2.ImportDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class AddImagesToDocumentUseCaseImpl(
    private val documentsDataStore: DocumentsDataStore,
    private val filesDataStore: FileDataStore,
    private val timestampProvider: Clock,
    private val bitmapSizeDecoder: BitmapSizeDecoder,
    dispatcherProvider: DispatcherProvider,
) : ImportDocument {

    override fun execute(params: ImportDocument.Params): Flow<Unit> = flow<Unit> {
        // Only the first emission is used; a null document fails the flow with
        // IllegalStateException before any file is touched.
        val document = checkNotNull(
            documentsDataStore.observeDocument(params.documentId).first()
        ) {
            "Document doesn't exist"
        }

        val documentStorage = filesDataStore as DocumentStorage
        val pages = mutableListOf<Page>()

        params.files.forEachIndexed { index, tempFile ->
            val file = documentStorage.getOriginalsFile()
            // The temp file is deleted only after the copy call returns, so the source survives
            // until a copy exists.
            documentStorage.copyFile(tempFile, file)
            tempFile.deleteFile()
            // Adding the index keeps ids distinct within one call even when the clock repeats a
            // millisecond: time 1000 with three files gives ids 1000, 1001, 1002.
            val pageId = timestampProvider.currentTimeMillis() + index
            val documentId = document.id
            // New pages continue after the existing ones: a document with 3 pages gives the new
            // pages indexes 3, 4 and 5.
            val order = (document.pages.size + index)
            val path = file.path
            val bitmapSize = bitmapSizeDecoder.load(file)
            // All three image paths share the copied original, and the crop area is built from
            // that file's decoded size.
            val page = Page.EMPTY.copy(
                id = pageId,
                documentId = documentId,
                index = order,
                originalImagePath = path,
                croppedImagePath = path,
                filteredImagePath = path,
                cropArea = bitmapSize.toCropArea(),
            )
            pages.add(page)
        }

        val updatedDocument = document.copy(
            pages = document.pages + pages
        )

        documentsDataStore.updateDocument(updatedDocument)

        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
