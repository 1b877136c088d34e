/*
 * Saves a user-edited crop for a page: writes the cropped bitmap as a new JPEG, reapplies the
 * page's stored filter to it, saves the new paths, rotation, detect status and crop corners on the
 * page, then deletes the page's superseded files. Two variables captured by the flow record which
 * new files have been written, so the error handler can remove just those. The caller's bitmap is
 * recycled whenever the flow completes, and all work runs on the IO dispatcher, emitting a single
 * Unit.
 */
package app.usecase

import android.graphics.Bitmap
import app.datastore.DocumentsDataStore
import app.datastore.FileDataStore
import app.extensions.deleteFile
import app.model.ImageFilter
import app.platform.DispatcherProvider
import app.flow.onEachError
import app.scan.CropArea
import app.scan.DetectStatus
import app.storage.DocumentStorage
import app.transform.ImageTransformationFactory
import app.mapper.CropAreaMapper
import app.mapper.DetectStatusMapper
import app.mapper.ImageFilterMapper
import app.usecase2.UpdatePageCrop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import java.io.File

internal class UpdatePageCropUseCaseImpl(
    private val documentsDataStore: DocumentsDataStore,
    private val filesDataStore: FileDataStore,
    private val imageTransformationFactory: ImageTransformationFactory,
    imageFilterMapper: ImageFilterMapper,
    cropAreaMapper: CropAreaMapper,
    detectStatusMapper: DetectStatusMapper,
    dispatcherProvider: DispatcherProvider,
) : UpdatePageCrop {

    override fun execute(params: UpdatePageCrop.Params): Flow<Unit> {
        // Each call keeps the files it writes, so the error handler deletes only those.
        var newJpegFile: File? = null
        var newFilteredFile: File? = null
        return flow {
            val page = checkNotNull(
                documentsDataStore.observePage(
                    id = params.pageId
                ).first()
            ) { "Page doesn't exist." }

            val documentStorage = (filesDataStore as DocumentStorage)
            // Storage hands out a new file, so the page's current cropped file stays untouched
            // until the page has been updated.
            val jpegFile = documentStorage.getCroppedFile()
            val jpegOutputStream = jpegFile.outputStream()
            jpegOutputStream.use {
                params.croppedBitmap.compress(
                    /* format = */ Bitmap.CompressFormat.JPEG,
                    /* quality = */ 100,
                    /* stream = */ it
                )
            }
            // Recorded only after compress returns and the stream is closed.
            newJpegFile = jpegFile

            // The when yields the new filtered path, which the also block stores on the page.
            when (val imageFilter = ImageFilter.fromId(page.filter.id)) {
                // With no filter the filtered path is the new cropped JPEG itself, and no second
                // file is written.
                ImageFilter.NATURAL -> jpegFile.path
                else -> {
                    val imageTransformation = imageTransformationFactory.create(imageFilter)
                    // The filter works on the in-memory bitmap instead of decoding the JPEG just
                    // written; the input bitmap is left for onCompletion to recycle.
                    val filteredCroppedBitmap = imageTransformation.transform(params.croppedBitmap)
                    val filteredFile = documentStorage.getFilteredFile()
                    filteredFile.outputStream().use { outputStream ->
                        filteredCroppedBitmap
                            .compress(/* format = */ Bitmap.CompressFormat.JPEG,
                                /* quality = */
                                100,
                                /* stream = */
                                outputStream
                            )
                        // Only the filtered copy is recycled here.
                        filteredCroppedBitmap.recycle()
                    }
                    newFilteredFile = filteredFile
                    filteredFile.path
                }
            }.also { filteredImagePath ->
                val updatedPage = page.copy(
                    croppedImagePath = jpegFile.path,
                    filteredImagePath = filteredImagePath,
                    rotation = params.rotationDegrees,
                    detectStatus = DetectStatus.fromId(params.detectStatus.id),
                    cropArea = CropArea(
                        topLeftPoint = params.cropArea.topLeftPoint,
                        topRightPoint = params.cropArea.topRightPoint,
                        bottomRightPoint = params.cropArea.bottomRightPoint,
                        bottomLeftPoint = params.cropArea.bottomLeftPoint,
                    ),
                )
                // The page is saved before any old file is deleted, so if saving fails the page
                // still points at its old files, which remain on disk.
                documentsDataStore.updatePage(updatedPage)

                // The original image is never deleted: pages whose paths still equal the original,
                // such as freshly imported ones, share that file.
                if (page.originalImagePath != page.croppedImagePath) {
                    File(page.croppedImagePath).deleteFile()
                }

                if (page.originalImagePath != page.filteredImagePath) {
                    File(page.filteredImagePath).deleteFile()
                }

                emit(Unit)
            }
        }
            .onCompletion {
                // onCompletion runs after success, failure or cancellation, so the caller must not
                // use croppedBitmap once collection ends.
                params.croppedBitmap.recycle()
            }
            .onEachError {
                // If the failure came before the filter step finished, newFilteredFile is still
                // null and only the new cropped JPEG is removed.
                newJpegFile?.deleteFile()
                newFilteredFile?.deleteFile()
            }
            .flowOn(Dispatchers.IO)
    }
}
