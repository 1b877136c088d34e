/*
 * Handle tied to two corner handles, with bounds defaulting to a new RectF.
 */
package app.handles

import android.graphics.RectF

data class MiddleHandle(
    val firstCornerHandle: CornerHandle,
    val secondCornerHandle: CornerHandle,
    override val bounds: RectF = RectF()
) : Handle
