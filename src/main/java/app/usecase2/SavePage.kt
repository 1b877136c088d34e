/*
 * Declares the use case for saving a page into a document, typed by Params and Page.
 */
package app.usecase2

import android.graphics.Bitmap
import app.model.CropArea
import app.model.DetectStatus
import app.model.Page
import java.io.File

interface SavePage: UseCase<SavePage.Params, Page> {
    /**
     * Params carry the page file together with its cropped bitmap, plus the crop area, rotation,
     * detect status and an index within the document.
     */
    data class Params(
        val documentId: Long,
        val index: Int,
        val pageFile: File,
        val croppedBitmap: Bitmap,
        val rotationDegrees: Float,
        val detectStatus: DetectStatus,
        val cropArea: CropArea,
    )
}
