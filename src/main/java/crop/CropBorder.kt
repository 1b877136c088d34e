package crop

import android.graphics.PointF

/**
 * The four crop corners in document space, as the border view shows them.
 */
data class CropBorder(
    val topLeft: PointF,
    val topRight: PointF,
    val bottomLeft: PointF,
    val bottomRight: PointF,
)
