/*
 * Declares the use case for updating an existing page's crop, typed by Params and Unit.
 */
package app.usecase2

import android.graphics.Bitmap
import app.model.CropArea
import app.model.DetectStatus

interface UpdatePageCrop : UseCase<UpdatePageCrop.Params, Unit> {
    /**
     * Params name the page by id and carry the new cropped bitmap with its crop area, detect
     * status and rotation.
     */
    data class Params(
        val pageId: Long,
        val croppedBitmap: Bitmap,
        val cropArea: CropArea,
        val detectStatus: DetectStatus,
        val rotationDegrees: Float,
    )
}
