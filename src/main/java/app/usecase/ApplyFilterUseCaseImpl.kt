/*
 * Applies an image filter to one page's cropped image and records the resulting path and filter on
 * the page. NATURAL reuses the cropped file as is; any other filter decodes the cropped image,
 * transforms it and writes it as a quality-100 JPEG to a new filtered file. The previous filtered
 * file is deleted only when it is not the cropped file, then the page is updated and one Unit is
 * emitted, all on the IO dispatcher.
 */
package app.usecase

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.datastore.DocumentsDataStore
import app.datastore.FileDataStore
import app.extensions.deleteFile
import app.model.ImageFilter
import app.platform.DispatcherProvider
import app.mapper.ImageFilterMapper
import app.scan.Filter as ScanImageFilter
import app.usecase2.FilterPages
import app.storage.DocumentStorage
import app.transform.ImageTransformationFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.File

internal class ApplyFilterUseCaseImpl(
    private val documentsDataStore: DocumentsDataStore,
    private val filesDataStore: FileDataStore,
    dispatcherProvider: DispatcherProvider,
    private val imageTransformationFactory: ImageTransformationFactory,
    imageFilterMapper: ImageFilterMapper,
) : FilterPages {

    override fun execute(params: FilterPages.Params) : Flow<Unit> =
        flow {
            val page = checkNotNull(
                documentsDataStore.observePage(
                    id = params.pageId
                ).first()
            ) { "Page doesn't exist" }

            // The when yields a path string, not a File, which becomes the page's new
            // filteredImagePath.
            val filteredFile = when (val imageFilter = params.filter) {
                // No file is written here, so the page's filtered and cropped paths become equal,
                // which is the case the check below guards against.
                ImageFilter.NATURAL -> page.croppedImagePath
                else -> {
                    val filteredFile = (filesDataStore as DocumentStorage).getFilteredFile()
                    val croppedBitmap = BitmapFactory.decodeFile(page.croppedImagePath)
                    val imageTransformation = imageTransformationFactory.create(imageFilter)
                    val filteredScannedPageBitmap = imageTransformation.transform(croppedBitmap!!)
                    // The transformed bitmap is recycled inside use, right after compress has
                    // written it.
                    filteredFile.outputStream().use {
                        filteredScannedPageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                        filteredScannedPageBitmap.recycle()
                    }
                    filteredFile.path
                }
            }

            // When the two paths are equal the old filtered image is the cropped image the page
            // still uses, so deleting it would lose the crop.
            if (page.croppedImagePath != page.filteredImagePath) {
                File(page.filteredImagePath).deleteFile()
            }

            val updatedPage = page.copy(
                filteredImagePath = filteredFile,
                filter = ScanImageFilter.fromId(params.filter.id),
            )

            documentsDataStore.updatePage(updatedPage)

            emit(Unit)
        }.flowOn(Dispatchers.IO)
}
