/*
 * Holds the four corner points of a detected document outline.
 */
package app.detect

import android.graphics.PointF

data class DocShape(
    val topLeft: PointF,
    val topRight: PointF,
    val bottomLeft: PointF,
    val bottomRight: PointF
)
