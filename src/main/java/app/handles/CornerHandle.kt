/*
 * Corner Handle whose bounds default to a new empty RectF for each instance.
 */
package app.handles

import android.graphics.RectF

data class CornerHandle(override val bounds: RectF = RectF()) : Handle
