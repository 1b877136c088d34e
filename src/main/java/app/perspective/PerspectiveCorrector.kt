/*
 * Contract for warping a bitmap using four corner points, each labelled by its position in the
 * region.
 */
package app.perspective

import android.graphics.Bitmap
import android.graphics.PointF

interface PerspectiveCorrector {
    fun warp(sourceImage: Bitmap, coords: SourceShapeCoords): Bitmap

    data class SourceShapeCoords(
        val topLeftCoord: PointF,
        val topRightCoord: PointF,
        val bottomLeftCoord: PointF,
        val bottomRightCoord: PointF,
    )
}
