/*
 * Holds the four corners of a page's crop region.
 */
package app.model

import android.graphics.PointF

data class CropArea(
    val topLeftPoint: PointF,
    val topRightPoint: PointF,
    val bottomLeftPoint: PointF,
    val bottomRightPoint: PointF
) {
    companion object {
        /**
         * All four points sit at the origin.
         */
        val empty = CropArea(
            PointF(),
            PointF(),
            PointF(),
            PointF()
        )
    }
}
