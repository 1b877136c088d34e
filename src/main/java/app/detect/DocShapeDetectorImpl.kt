package app.detect

import android.graphics.Bitmap
import android.graphics.PointF
import app.imageconvert.convertColor
import app.imageconvert.createCompatible
import app.imageconvert.toMat
import kotlin.math.abs
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import zd.b_2
import zd.c_2
import zd.d_2

/**
 * Uses OpenCV to detect corners of a bitmap containing image of a document.
 */
class DocShapeDetectorImpl(private val docCoordsOrderer: DocCoordsOrderer) : DocShapeDetector {
    override fun detect(image: Bitmap): DocShape? {
        val srcMat = image.toMat()
        val (width, height) = srcMat.run { Pair(p(), i()) }
        // Downscale so that the longer side is 600 before detecting
        val maxSize = 600
        val maxSide = if (width < height) height else width
        // For example, width 1200 and height 1600 give scale 0.375 and 450x600. Images under 600
        // are scaled up.
        val scale = maxSize.toDouble() / maxSide.toDouble()
        val w = scale * width
        val h = scale * height
        val detectMat = Mat(
            zd.g_2(w, h),
            srcMat.o()
        ).also { Imgproc.j(srcMat, it, zd.g_2(w, h)) }
        // square is the bound that findDocContour checks contour areas against.
        val square = detectMat.m() * detectMat.c()
        // Inner detect calls l() on grayscale in its finally block, so grayscale is not used after
        // it.
        val grayscale = detectMat.convertColor().also { detectMat.l() }
        val originalCorners = detect(
            grayscale = grayscale,
            square = square
        )
        // When no contour is found, the list is empty and the orderer returns null.
        return docCoordsOrderer.order(
            points = originalCorners?.run {
                // Corners were found on the rescaled image, so they are multiplied by 1 / scale.
                // With scale 0.375, x 450 becomes 1200.
                val scaleFactor = 1.0 / scale
                s()
                    .map { d_2(it.a * scaleFactor, it.b * scaleFactor) }
                    .let { b_2().apply { r(*it.toTypedArray()) } }
                    .s().map { PointF(it.a.toFloat(), it.b.toFloat()) }
            } ?: emptyList()
        )
    }

    /**
     * Fallback shape whose corners sit at the full bitmap's edges.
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
    ): b_2? {
        // Threshold and kernel pairs are tried in order, up to 12 attempts. The first acceptable
        // contour wins.
        val cannyThresholds = doubleArrayOf(100.0, 150.0, 300.0)
        val kernelSizes = doubleArrayOf(3.0, 7.0, 11.0, 15.0)
        try {
            for (cannyThreshold in cannyThresholds) {
                for (kernelSize in kernelSizes) {
                    // Only the five largest contours of each attempt are checked.
                    val contours = grayscale
                        .createCompatible()
                        .also { Imgproc.b(grayscale, it, zd.g_2(kernelSize, kernelSize)) }
                        .let { blurred ->
                            blurred
                                .createCompatible()
                                .also { resultMat -> Imgproc.a(blurred, resultMat, cannyThreshold) }
                                .also { blurred.l() }
                        }
                        .let { edged ->
                            ArrayList<c_2>()
                                .also { Imgproc.h(edged, it, Mat()) }
                                .also { edged.l() }
                        }
                        .sortedWith(ContourAreaComparator())
                        .take(5)
                    // continue moves on to the next pair when no contour qualifies.
                    return contours.findDocContour(square) ?: continue
                }
            }
            return null
        } finally {
            // Runs on every exit, including the early return.
            grayscale.l()
        }
    }

    private companion object {
        // region Static

        private fun List<c_2>.findDocContour(square: Int): b_2? {
            for (c in this) {
                val contour2f = b_2().also { c.d(it, zd.a_2.c) }
                val perimeter = Imgproc.e(contour2f)
                val approx = b_2().also {
                    // The third argument is 2% of the perimeter, so a perimeter of 400.0 gives
                    // 8.0.
                    Imgproc.d(contour2f, it, perimeter * 2.0 / 100.0)
                }
                // Candidates are kept only when approx.m() is 4, matching the four corners a
                // DocShape needs.
                if (approx.m() != 4) continue

                val contourArea = Imgproc.f(approx)
                // abs makes the bounds check ignore the sign of the area value.
                val contourSquare = abs(contourArea)

                // Areas must lie strictly between 20% and 98% of square. For a square of 270000,
                // that is 54000 to 264600.
                if (contourSquare > 0.2 * square && contourSquare < 0.98 * square) {
                    return approx
                }
            }
            return null
        }
        // endregion Static
    }
}
