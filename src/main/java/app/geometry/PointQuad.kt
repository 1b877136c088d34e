package app.geometry

import android.graphics.PointF

/**
 * Four corner points named by position.
 */
data class PointQuad(
    val topLeft: PointF,
    val topRight: PointF,
    val bottomLeft: PointF,
    val bottomRight: PointF,
)
