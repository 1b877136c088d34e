/*
 * Turns a list of cached image files into a new stored document whose id comes from the caller.
 * The returned flow is cold. On collection it picks a name, moves each image into originals
 * storage as a page with a full-image crop, inserts the document and its pages in one call, and
 * emits the id. All of this runs on the IO dispatcher.
 */
package app.usecase

import app.datastore.DocumentsDataStore
import app.datastore.FileDataStore
import app.usecase2.AddFilesToDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.files.BitmapSizeDecoder
import app.files.UriInfoResolver
import app.files.FileUtils
import app.extensions.toCropArea
import app.scan.Document
import app.scan.Page
import ui.UriReader
import naming.DocumentNameFactory
import app.platform.DispatcherProvider
import app.platform.Clock

class CreateDocumentFromImagesUseCase(
    private val documentsDataStore: DocumentsDataStore,
    private val filesDataStore: FileDataStore,
    private val timestampProvider: Clock,
    private val documentNameFactory: DocumentNameFactory,
    private val bitmapSizeDecoder: BitmapSizeDecoder,
    private val uriInfoResolver: UriInfoResolver,
    dispatcherProvider: DispatcherProvider
) : AddFilesToDocument {

    override fun execute(params: AddFilesToDocument.Params): Flow<Long> {
        return flow<Long> {
            val doc = Document.EMPTY
            val documentId = params.id
            // The name is the picked file's display name without a trailing ".pdf". A null uri, or
            // a name the resolver cannot read, falls back to a generated name.
            val documentName = if (params.fileUri != null) {
                val fileName = UriReader.readInfo(uriInfoResolver.context, params.fileUri).name()?.removeSuffix(".pdf")
                if (fileName == null) {
                    documentNameFactory.createDocumentName()
                } else {
                    fileName
                }
            } else {
                documentNameFactory.createDocumentName()
            }
            val timestamp = timestampProvider.currentTimeMillis()
            // Each page's id is the current time plus its list index, so pages created within the
            // same millisecond t still differ (t, t+1, t+2). An empty file list gives a document
            // with no pages.
            val pages = params.files.mapIndexed { index, cacheFile ->
                val file = filesDataStore.getOriginalsFile()

                filesDataStore.copyFile(cacheFile, file)
                // The cache file is deleted only after copyFile returns, since removing it first
                // would lose the image.
                FileUtils.deleteFile(cacheFile)

                val page = Page.EMPTY

                val pageId = params.id
                val createdTimestamp = timestampProvider.currentTimeMillis()

                page.copy(
                    id = createdTimestamp + index,
                    documentId = pageId,
                    index = index,
                    originalImagePath = file.path,
                    croppedImagePath = file.path,
                    filteredImagePath = file.path,
                    // Crop covering the whole decoded image
                    cropArea = bitmapSizeDecoder.load(file).toCropArea()
                )
            }
            val newDocument = doc.copy(
                id = documentId,
                name = documentName,
                createdTimestamp = timestamp,
                pages = pages
            )
            documentsDataStore.insertDocument(newDocument)
            emit(newDocument.id)
        }.flowOn(Dispatchers.IO)
    }
}

