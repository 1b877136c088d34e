package app.handles

import android.graphics.RectF

/**
 * A draggable crop handle; [bounds] is its square in the border view, its left/top corner at the
 * handle's point in document space.
 */
interface Handle {
    val bounds: RectF
}
