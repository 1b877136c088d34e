/*
 * Saves one scanned page into an existing document and emits it as a model. On collection it first
 * renumbers the stored pages. It then writes the original image and the cropped bitmap to new
 * files, builds the page from the caller's crop, rotation and detection status, replaces the
 * placeholder page with it and emits the mapped result, all on the IO dispatcher.
 */
package app.usecase

import android.graphics.Bitmap
import app.datastore.DocumentsDataStore
import app.datastore.FileDataStore
import app.usecase2.SavePage
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.mapper.CropAreaMapper
import app.mapper.DetectStatusMapper
import app.mapper.PageMapper
import app.scan.CropArea
import app.scan.DetectStatus
import app.scan.Page
import app.platform.Clock
import app.platform.DispatcherProvider

class CreatePageUseCaseImpl(
    private val documentsDataStore: DocumentsDataStore,
    dispatcherProvider: DispatcherProvider,
    private val timestampProvider: Clock,
    private val filesDataStore: FileDataStore,
    private val pageMapper: PageMapper,
    cropAreaMapper: CropAreaMapper,
    detectStatusMapper: DetectStatusMapper
) : SavePage {

    override fun execute(params: SavePage.Params): Flow<app.model.Page> {
        return flow<app.model.Page> {
            updatePageNumbers(params)

            val originalFile = filesDataStore.getOriginalsFile()
            filesDataStore.copyFile(params.pageFile, originalFile)

            val bitmap = params.croppedBitmap
            val croppedFile = filesDataStore.getCroppedFile()
            // The bitmap is compressed to JPEG at full quality and then recycled inside the stream
            // block, so the caller cannot draw or reuse it after this flow runs.
            FileOutputStream(croppedFile).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                bitmap.recycle()
            }

            val timestamp = timestampProvider.currentTimeMillis()
            val cropArea = params.cropArea
            // The crop points are copied into the storage-layer CropArea, and the detection status
            // is converted through its numeric value.
            val cropPoints = CropArea(
                topLeftPoint = cropArea.topLeftPoint,
                topRightPoint = cropArea.topRightPoint,
                bottomRightPoint = cropArea.bottomRightPoint,
                bottomLeftPoint = cropArea.bottomLeftPoint
            )
            val detectStatus = DetectStatus.fromValue(params.detectStatus.value)

            // The filtered path starts out equal to the cropped path, and the page id is the save
            // time in milliseconds.
            val page = Page.EMPTY.copy(
                id = timestamp,
                documentId = params.documentId,
                index = params.index,
                originalImagePath = originalFile.path,
                croppedImagePath = croppedFile.path,
                filteredImagePath = croppedFile.path,
                rotation = params.rotationDegrees,
                detectStatus = detectStatus,
                cropArea = cropPoints
            )
            // The crop screen's placeholder page (CreateTempPageUseCaseImpl) gives way to this page.
            documentsDataStore.deletePage(Page.EMPTY.id)
            documentsDataStore.insertPage(page)
            emit(pageMapper.toModel(page))
        }.flowOn(Dispatchers.IO)
    }

    // Renumbers the document's stored pages in order, skipping the empty placeholder page
    private suspend fun updatePageNumbers(params: SavePage.Params) {
        // first() takes a single snapshot of the document's pages. Renumbering keeps their stored
        // order, so indices 0, 2, 5 become 0, 1, 2.
        val pages = documentsDataStore.getPages(params.documentId).first()
        val renumberedPages = pages
            .filter { it.id != Page.EMPTY.id }
            .mapIndexed { index, page -> page.copy(index = index) }
        documentsDataStore.updatePages(renumberedPages)
    }
}
