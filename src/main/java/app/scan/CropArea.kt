/*
 * Holds the four corner points of a crop region on an image.
 */
package app.scan

import android.graphics.PointF

data class CropArea(
    val topLeftPoint: PointF,
    val topRightPoint: PointF,
    val bottomLeftPoint: PointF,
    val bottomRightPoint: PointF
) {

    companion object {
        /**
         * Every corner of EMPTY is a fresh PointF at the origin (0, 0).
         */
        val EMPTY = CropArea(
            topLeftPoint = PointF(),
            topRightPoint = PointF(),
            bottomLeftPoint = PointF(),
            bottomRightPoint = PointF()
        )
    }
}
