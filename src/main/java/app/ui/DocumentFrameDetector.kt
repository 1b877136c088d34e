/*
 * Turns a camera frame into a document outline in view coordinates. The frame's YUV image is
 * converted into an ARGB bitmap that is kept between frames, and the shape detector runs on that
 * bitmap. Found corners are mapped from the frame's crop rectangle onto a view of the given size,
 * turned by the frame's rotation; null means no document was found.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.util.Size
import app.callbacks.CameraFrame
import app.detect.DocShape
import app.detect.DocShapeDetector
import app.detect.DocShapeDetectorImpl
import app.imageconvert.Yuv420ToBitmapConverter
import app.imageconvert.YuvImageConverter

/**
 * A frame detector for [DocShape].
 */
class DocumentFrameDetector(
    private val shapeDetector: DocShapeDetector,
    private val yuvConverter: Yuv420ToBitmapConverter
): FrameDetector {

    /**
     * Reused across frames and recreated when a frame of another size arrives.
     */
    private var bitmap: Bitmap? = null

	override fun close() {
        bitmap?.recycle()
    }

	override fun detectDocument(imageProxy: CameraFrame, size: Size): DocShape? {
        // The cached bitmap is reused only when its width and height match the frame. A 640x480
        // bitmap followed by a 1280x720 frame allocates a new bitmap, recycles the old one and
        // caches the new one.
        val bitmap = bitmap?.takeIf { it.width == imageProxy.width && it.height == imageProxy.height }
            ?: Bitmap.createBitmap(imageProxy.width, imageProxy.height, Bitmap.Config.ARGB_8888).also { this.bitmap?.recycle(); this.bitmap = it }
        // The frame is closed as soon as conversion ends. With no image, the bitmap keeps whatever
        // pixels it already held.
        imageProxy.use {
            val image = it.source.image()
            if (image != null) {
                (yuvConverter as YuvImageConverter).convert(image, bitmap)
            }
        }
        val shape = (shapeDetector as DocShapeDetectorImpl).detect(bitmap)
        if (shape != null) {
            val srcPoints = floatArrayOf(
                shape.topLeft.x, shape.topLeft.y,
                shape.topRight.x, shape.topRight.y,
                shape.bottomRight.x, shape.bottomRight.y,
                shape.bottomLeft.x, shape.bottomLeft.y
            )
            val rotationDegrees = imageProxy.info.rotationDegrees()
            val matrix = Matrix()
            val cropRect = imageProxy.cropRect()
            // The crop rectangle corners run top-left, top-right, bottom-right, bottom-left, the
            // same order as the detected corners.
            val bitmapPoints = floatArrayOf(
                cropRect.left.toFloat(), cropRect.top.toFloat(),
                cropRect.right.toFloat(), cropRect.top.toFloat(),
                cropRect.right.toFloat(), cropRect.bottom.toFloat(),
                cropRect.left.toFloat(), cropRect.bottom.toFloat()
            )
            val viewPoints = floatArrayOf(
                0f, 0f,
                size.width.toFloat(), 0f,
                size.width.toFloat(), size.height.toFloat(),
                0f, size.height.toFloat()
            )
            // Shift the target corners by the frame rotation
            val offset = rotationDegrees / 90 * 2
            // A copy is read from because shifting in place would read values that were already
            // overwritten.
            val viewPointsCopy = viewPoints.clone()
            repeat(viewPoints.size) { i ->
                viewPoints[i] = viewPointsCopy[(i + offset) % viewPoints.size]
            }
            matrix.setPolyToPoly(bitmapPoints, 0, viewPoints, 0, 4)
            matrix.mapPoints(srcPoints)
            // Indices 4 and 5 hold bottom-right and 6 and 7 hold bottom-left, following the input
            // order.
            return DocShape(
                topLeft = PointF(srcPoints[0], srcPoints[1]),
                topRight = PointF(srcPoints[2], srcPoints[3]),
                bottomLeft = PointF(srcPoints[6], srcPoints[7]),
                bottomRight = PointF(srcPoints[4], srcPoints[5])
            )
        } else {
            return null
        }
    }
}
