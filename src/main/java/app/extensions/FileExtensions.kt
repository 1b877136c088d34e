package app.extensions

import app.files.FileUtils
import java.io.File

fun File.deleteFile(): Boolean = FileUtils.deleteFile(this)

/**
 * The whole image as crop area: its four corners, or all at the origin when the size is unknown.
 */
fun app.files.BitmapSizeDecoder.Result?.toCropArea(): app.scan.CropArea {
    if (this == null) return app.scan.CropArea.EMPTY
    val w = width.toFloat()
    val h = height.toFloat()
    return app.scan.CropArea(
        topLeftPoint = android.graphics.PointF(0f, 0f),
        topRightPoint = android.graphics.PointF(w, 0f),
        bottomLeftPoint = android.graphics.PointF(0f, h),
        bottomRightPoint = android.graphics.PointF(w, h),
    )
}
