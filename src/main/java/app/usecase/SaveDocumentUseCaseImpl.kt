/*
 * Writes a stored document's page images into a single PDF, then saves the document record with
 * that file's size and path. The document is read once from the data store, and its filtered page
 * images are passed to the PDF editor in page-index order. The record is inserted with a resolved
 * id and creation time, the promo counter is incremented, and for a negative incoming id the old
 * entry is deleted afterwards.
 */
package app.usecase

import app.pdf.PdfEditor
import app.platform.Clock
import app.platform.DispatcherProvider
import app.promo.InterstitialPromo
import app.scan.Document
import app.datastore.DocumentsDataStore
import app.datastore.FileDataStore
import app.usecase2.CloseDocument
import kotlinx.coroutines.flow.first
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SaveDocumentUseCaseImpl(
    dispatcherProvider: DispatcherProvider,
    private val timestampProvider: Clock,
    private val documentsDataStore: DocumentsDataStore,
    private val supportAppPromoController: InterstitialPromo,
    private val filesDataStore: FileDataStore,
    private val pdfEditor: PdfEditor,
) : CloseDocument {
    override fun execute(
        params: CloseDocument.Params,
    ): Flow<Unit> =
        flow {
            // first() reads only the current value; a missing document throws, and the flow fails
            // without writing anything.
            val document = documentsDataStore.getDocument(params.documentId).first()
                ?: throw IllegalStateException("Document doesn't exist.")
            // The PDF is written from the pages' final images, in page order.
            val file = filesDataStore.getPdfFile(document.name)
            pdfEditor.createDocument(document.pages.sortedBy { it.index }.map { File(it.filteredImagePath) }, file)
            saveDocument(
                id = params.documentId,
                file = file,
                document = document,
            )
            emit(value = Unit)

        }.flowOn(Dispatchers.IO)

    private suspend fun saveDocument(
        id: Long,
        file: File,
        document: Document,
    ) {
        // Zero or negative ids get a fresh id from the clock. Example: id -5 becomes the current
        // millisecond value, and entry -5 is deleted below.
        val documentId = if (id > 0L) id else timestampProvider.currentTimeMillis()

        val title = document.name
        val sizeInBytes = file.length()
        // A creation time of 0 counts as unset and is replaced with the current time.
        val createdTimestamp = document.createdTimestamp.takeUnless { it == 0L }
            ?: timestampProvider.currentTimeMillis()
        val pdfPath = file.path

        val newDocument = Document(
            id = documentId,
            name = title,
            size = sizeInBytes,
            createdTimestamp = createdTimestamp,
            filePath = pdfPath,
            pages = document.pages.map { page -> page.copy(documentId = documentId) },
        )

        documentsDataStore.insertDocument(document = newDocument)
        // Incremented on every successful save, including re-saves of existing ids.
        supportAppPromoController.incrementPromoCount()

        // A negative id refers to an earlier entry that the newly saved document replaces.
        if (id >= 0L) return

        // This delete runs only after the replacement record has been inserted, so the document
        // always has at least one entry in the store.
        documentsDataStore.deleteDocuments(listOf(id))
    }
}
