package app.perspective

import android.graphics.Bitmap
import app.imageconvert.toBitmap
import app.imageconvert.toMat
import app.imageconvert.toPoint
import app.perspective.PerspectiveCorrector.SourceShapeCoords
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import zd.b_2
import zd.d_2
import zd.g_2
import kotlin.math.sqrt

class OpenCvPerspectiveCorrector : PerspectiveCorrector {
    private companion object {
        fun distance(a: d_2, b: d_2) =
            sqrt((b.b - a.b) * (b.b - a.b) + (b.a - a.a) * (b.a - a.a))
    }

    /**
     * The output size comes from the mean lengths of opposite edges, so a skewed quad becomes a
     * rectangle of similar size.
     */
    override fun warp(sourceImage: Bitmap, coords: SourceShapeCoords): Bitmap {
        val sourceImageCopy = sourceImage.toMat()
        // The source points go in top-left, top-right, bottom-left, bottom-right order. The
        // destination list must keep this order so corners pair up.
        val sourceCoords = b_2().apply {
            r(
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
        // Example: a top edge of 300 and a bottom edge of 100 give a width of 200.
        val width = (widthTop + widthBottom) / 2.0

        val heightLeft = distance(toPoint(coords.topLeftCoord), toPoint(coords.bottomLeftCoord))
        val heightRight = distance(toPoint(coords.topRightCoord), toPoint(coords.bottomRightCoord))
        val height = (heightLeft + heightRight) / 2.0

        val size = g_2(width, height)
        val destinationImage = Mat.q(size, sourceImageCopy.o())
        // These targets use the same corner order as sourceCoords.
        val destinationCoords = b_2().apply {
            r(
                *arrayOf(
                    d_2(0.0, 0.0),
                    d_2(destinationImage.c().toDouble(), 0.0),
                    d_2(0.0, destinationImage.m().toDouble()),
                    d_2(destinationImage.c().toDouble(), destinationImage.m().toDouble()),
                )
            )
        }

        val transExpression = Imgproc.i(sourceCoords, destinationCoords)

        Imgproc.l(
            sourceImageCopy,
            destinationImage,
            transExpression,
            size
        )

        return destinationImage
            .toBitmap()
            .also { sourceImageCopy.l() }
    }
}
