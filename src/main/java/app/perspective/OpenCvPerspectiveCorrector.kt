/*
 * Maps the quadrilateral given by four source corners onto an upright rectangular bitmap using
 * OpenCV. The output size averages the lengths of opposite edges. The source and destination
 * corner lists share one order: top-left, top-right, bottom-left, bottom-right.
 * getPerspectiveTransform builds a 3x3 matrix from those lists, and warpPerspective applies it.
 * Each Mat created here is released after the result is converted back to a bitmap.
 */
package app.perspective

import android.graphics.Bitmap
import app.imageconvert.toBitmap
import app.imageconvert.toMat
import app.imageconvert.toPoint
import app.perspective.PerspectiveCorrector.SourceShapeCoords
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Size
import kotlin.math.sqrt

class OpenCvPerspectiveCorrector : PerspectiveCorrector {
    private companion object {
        fun distance(a: Point, b: Point) =
            sqrt((b.y - a.y) * (b.y - a.y) + (b.x - a.x) * (b.x - a.x))
    }

    override fun warp(sourceImage: Bitmap, coords: SourceShapeCoords): Bitmap {
        val sourceImageCopy = sourceImage.toMat()
        val sourceCoords = MatOfPoint2f().apply {
            fromArray(
                *arrayOf(
                    toPoint(coords.topLeftCoord),
                    toPoint(coords.topRightCoord),
                    toPoint(coords.bottomLeftCoord),
                    toPoint(coords.bottomRightCoord)
                )
            )
        }
        val widthTop = distance(toPoint(coords.topLeftCoord), toPoint(coords.topRightCoord))
        val widthBottom = distance(toPoint(coords.bottomLeftCoord), toPoint(coords.bottomRightCoord))
        // Top 300 and bottom 280 give width 290.
        val width = (widthTop + widthBottom) / 2.0

        val heightLeft = distance(toPoint(coords.topLeftCoord), toPoint(coords.bottomLeftCoord))
        val heightRight = distance(toPoint(coords.topRightCoord), toPoint(coords.bottomRightCoord))
        val height = (heightLeft + heightRight) / 2.0

        val size = Size(width, height)
        // The output buffer takes the source's type, so channel count and depth carry over.
        val destinationImage = Mat.zeros(size, sourceImageCopy.type())
        // These corners must follow sourceCoords' order, or the result comes out mirrored or
        // twisted.
        val destinationCoords = MatOfPoint2f().apply {
            fromArray(
                *arrayOf(
                    Point(0.0, 0.0),
                    Point(destinationImage.cols().toDouble(), 0.0),
                    Point(0.0, destinationImage.rows().toDouble()),
                    Point(destinationImage.cols().toDouble(), destinationImage.rows().toDouble()),
                )
            )
        }

        val transExpression = Imgproc.getPerspectiveTransform(sourceCoords, destinationCoords)

        Imgproc.warpPerspective(
            sourceImageCopy,
            destinationImage,
            transExpression,
            size
        )

        // Mats hold native memory outside the garbage collector, so they are released once
        // toBitmap has returned.
        return destinationImage
            .toBitmap()
            .also {
                sourceImageCopy.release()
                destinationImage.release()
                sourceCoords.release()
                destinationCoords.release()
                transExpression.release()
            }
    }
}
