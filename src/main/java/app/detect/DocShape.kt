package app.detect

import android.graphics.PointF

/**
 * Four document corners named by position, in source image coordinates.
 */
data class DocShape(
    val topLeftCoord: PointF,
    val topRightCoord: PointF,
    val bottomLeftCoord: PointF,
    val bottomRightCoord: PointF
)
