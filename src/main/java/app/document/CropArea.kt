package app.document

import android.graphics.PointF

/**
 * Crop corners in the column order of the `pages` table: clockwise from top-left.
 */
data class CropArea(
    val topLeftPoint: PointF,
    val topRightPoint: PointF,
    val bottomRightPoint: PointF,
    val bottomLeftPoint: PointF,
)
