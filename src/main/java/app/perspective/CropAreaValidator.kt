package app.perspective

import android.graphics.PointF

/**
 * Tells whether four crop corners make an acceptable crop area.
 */
interface CropAreaValidator : (List<PointF>) -> Boolean {
    fun isConvex(coords: List<PointF>): Boolean = invoke(coords)
}
