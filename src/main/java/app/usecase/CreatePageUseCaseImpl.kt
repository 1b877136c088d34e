package app.usecase

import android.graphics.Bitmap
import datastore.DocumentsDataStore
import datastore.FileDataStore
import app.usecase.CreatePageUseCase
import app.usecase.CreatePageUseCase.CreatePageInput
import entity.PageResult
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.mapper.CropAreaMapper
import app.mapper.DetectStatusMapper
import app.mapper.PageMapper
import model.CropPoints
import model.DetectStatus
import model.Page
import app.platform.DispatcherProvider
import provider.TimestampProvider

/**
 * Stores one new page for params.docId: it copies the source into originals, writes the bitmap as
 * the cropped JPEG, inserts the page and emits it mapped.
 */
class CreatePageUseCaseImpl(
    private val documentsDataStore: DocumentsDataStore,
    dispatcherProvider: DispatcherProvider,
    private val timestampProvider: TimestampProvider,
    private val filesDataStore: FileDataStore,
    private val pageMapper: PageMapper,
    cropAreaMapper: CropAreaMapper,
    detectStatusMapper: DetectStatusMapper
) : CreatePageUseCase {

    override fun execute(params: CreatePageInput): Flow<PageResult> {
        return flow<PageResult> {
            // Existing pages are renumbered before the new page is inserted. The new page keeps
            // params.pageNumber as given.
            updatePageNumbers(params)

            val originalFile = filesDataStore.getOriginalsFile()
            filesDataStore.copyFile(params.sourceFile, originalFile)

            val bitmap = params.bitmap
            val croppedFile = filesDataStore.getCroppedFile()
            // The JPEG is written at quality 100. The bitmap is recycled after compressing, so the
            // caller can't use params.bitmap afterwards.
            FileOutputStream(croppedFile).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                bitmap.recycle()
            }

            val timestamp = timestampProvider.getCurrentTimestamp()
            val cropArea = params.cropArea
            val cropPoints = CropPoints(
                topLeft = cropArea.topLeft,
                topRight = cropArea.topRight,
                bottomRight = cropArea.bottomRight,
                bottomLeft = cropArea.bottomLeft
            )
            val detectStatus = DetectStatus.fromValue(params.detectStatus.value)

            val page = Page.EMPTY.copy(
                id = timestamp,
                docId = params.docId,
                pageNumber = params.pageNumber,
                originalFilePath = originalFile.path,
                croppedFilePath = croppedFile.path,
                filteredFilePath = croppedFile.path,
                rotation = params.rotation,
                detectStatus = detectStatus,
                cropPoints = cropPoints
            )
            documentsDataStore.insertPage(page)
            emit(pageMapper.toModel(page))
        }.flowOn(Dispatchers.IO)
    }

    // Renumbers the document's stored pages in order, skipping the empty placeholder page
    private suspend fun updatePageNumbers(params: CreatePageInput) {
        // first() reads one snapshot and doesn't follow later changes.
        val pages = documentsDataStore.getPages(params.docId).first()
        val renumberedPages = pages
            .filter { it.id != Page.EMPTY.id }
            .mapIndexed { index, page -> page.copy(pageNumber = index) }
        documentsDataStore.updatePages(renumberedPages)
    }
}
