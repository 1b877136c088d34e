/*
 * Finds the four corners of a document in a bitmap with OpenCV. The bitmap becomes a Mat, is
 * resized so its longer side is 600, and is colour-converted. Blur and Canny edge detection are
 * then retried with several settings until a four-vertex contour of suitable area appears. The
 * found corners are scaled back to the bitmap's size and handed to the DocCoordsOrderer. Every
 * intermediate Mat is released as soon as the next one exists.
 */
package app.detect

import android.graphics.Bitmap
import android.graphics.PointF
import app.imageconvert.convertColor
import app.imageconvert.createCompatible
import app.imageconvert.toMat
import kotlin.math.abs
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.core.CvType
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Size

/**
 * Uses OpenCV to detect corners of a bitmap containing image of a document.
 */
class DocShapeDetectorImpl(private val docCoordsOrderer: DocCoordsOrderer) : DocShapeDetector {
    override fun detect(image: Bitmap): DocShape? {
        val srcMat = image.toMat()
        val (width, height) = srcMat.run { Pair(width(), height()) }
        // Downscale so that the longer side is 600 before detecting
        val maxSize = 600
        val maxSide = if (width < height) height else width
        // For example, a 1200x1600 image gives scale 0.375 and a 450x600 detection image; images
        // smaller than 600 are enlarged, since scale then exceeds 1.
        val scale = maxSize.toDouble() / maxSide.toDouble()
        val w = scale * width
        val h = scale * height
        val detectMat = Mat(
            Size(w, h),
            srcMat.type()
        ).also { Imgproc.resize(srcMat, it, Size(w, h)) }.also { srcMat.release() }
        // This is the pixel area of the resized image and the reference for the area limits, e.g.
        // 450*600 = 270000.
        val square = detectMat.rows() * detectMat.cols()
        // Inner detect calls release() on grayscale in its finally block, so grayscale is not used after
        // it.
        val grayscale = detectMat.convertColor().also { detectMat.release() }
        val originalCorners = detect(
            grayscale = grayscale,
            square = square
        )
        // When no contour qualifies, the orderer receives an empty list, which
        // DocCoordsOrdererImpl turns into null.
        return docCoordsOrderer.order(
            points = originalCorners?.run {
                // This undoes the resize, so with scale 0.375 a corner at (225, 300) maps back to
                // (600, 800).
                val scaleFactor = 1.0 / scale
                toArray()
                    .map { Point(it.x * scaleFactor, it.y * scaleFactor) }
                    .let { MatOfPoint2f().apply { fromArray(*it.toTypedArray()) } }
                    .toArray().map { PointF(it.x.toFloat(), it.y.toFloat()) }
            } ?: emptyList()
        )
    }

    /**
     * This needs no OpenCV work; it returns the bitmap's own bounds as the corners.
     */
    override fun detectWholeImage(image: Bitmap): DocShape = DocShape(
        PointF(0f, 0f),
        PointF(image.width.toFloat(), 0f),
        PointF(0f, image.height.toFloat()),
        PointF(image.width.toFloat(), image.height.toFloat())
    )

    private fun detect(
        grayscale: Mat,
        square: Int
    ): MatOfPoint2f? {
        // Thresholds form the outer loop and kernel sizes the inner one, giving up to 12 attempts;
        // the first success returns at once. Canny's low threshold is a third of the high one,
        // e.g. 100 gives 33.3.
        val cannyThresholds = doubleArrayOf(100.0, 150.0, 300.0)
        val kernelSizes = doubleArrayOf(3.0, 7.0, 11.0, 15.0)
        try {
            for (cannyThreshold in cannyThresholds) {
                for (kernelSize in kernelSizes) {
                    // Only the five contours with the largest area are tested in each attempt.
                    val contours = grayscale
                        .createCompatible()
                        .also { Imgproc.blur(grayscale, it, Size(kernelSize, kernelSize)) }
                        .let { blurred ->
                            blurred
                                .createCompatible()
                                .also { resultMat -> Imgproc.Canny(blurred, resultMat, cannyThreshold / 3.0, cannyThreshold) }
                                .also { blurred.release() }
                        }
                        .let { edged ->
                            ArrayList<MatOfPoint>()
                                .also { Imgproc.findContours(edged, it, Mat(), Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE) }
                                .also { edged.release() }
                        }
                        .sortedWith(ContourAreaComparator())
                        .take(5)
                    // If none of the five qualifies, `continue` moves on to the next kernel size.
                    return contours.findDocContour(square) ?: continue
                }
            }
            return null
        } finally {
            // This runs on every exit, including a successful return or an OpenCV exception, so
            // grayscale is freed exactly once here.
            grayscale.release()
        }
    }

    private companion object {
        // region Static

        private fun List<MatOfPoint>.findDocContour(square: Int): MatOfPoint2f? {
            for (c in this) {
                // arcLength and approxPolyDP take floating-point points, so the integer contour is
                // converted first.
                val contour2f = MatOfPoint2f().also { c.convertTo(it, CvType.CV_32FC2) }
                val perimeter = Imgproc.arcLength(contour2f, true)
                val approx = MatOfPoint2f().also {
                    // The tolerance is 2% of the perimeter, e.g. 40 pixels for a perimeter of
                    // 2000.
                    Imgproc.approxPolyDP(contour2f, it, perimeter * 2.0 / 100.0, true)
                }
                // Candidates are kept only when approx.rows() is 4, matching the four corners a
                // DocShape needs.
                if (approx.rows() != 4) continue

                val contourArea = Imgproc.contourArea(approx)
                val contourSquare = abs(contourArea)

                // The area must lie strictly between 20% and 98% of the image, e.g. 54000 to
                // 264600 for 270000, which rejects small shapes and outlines covering nearly the
                // whole frame.
                if (contourSquare > 0.2 * square && contourSquare < 0.98 * square) {
                    return approx
                }
            }
            return null
        }
        // endregion Static
    }
}
