/*
 * Draws one confetti piece into a size-by-size square whose top-left corner is the canvas origin.
 * The oval and the square fill that square with the paint. The drawable variant fills the full
 * width, keeps its aspect ratio and is centred vertically. It uses the paint colour as a tint or
 * takes only its alpha.
 */
package app.confetti

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.drawable.Drawable

interface Shape {
    fun draw(canvas: Canvas, paint: Paint, size: Float)

    object OvalShape : Shape {
        // One RectF is reused by every draw call of this singleton.
        private val bounds = RectF()

        override fun draw(canvas: Canvas, paint: Paint, size: Float) {
            bounds.set(0f, 0f, size, size)
            canvas.drawOval(bounds, paint)
        }
    }

    object SquareShape : Shape {
        override fun draw(canvas: Canvas, paint: Paint, size: Float) =
            canvas.drawRect(0f, 0f, size, size, paint)
    }

    data class DrawableShape(private val drawable: Drawable, private val tint: Boolean = true) : Shape {
        private val aspectRatio: Float

        init {
            val intrinsicHeight = drawable.intrinsicHeight
            val intrinsicWidth = drawable.intrinsicWidth
            // No intrinsic size at all (both -1) draws square; one unknown dimension gives ratio
            // 0, hence zero height. A 200-wide, 100-tall drawable gives 0.5.
            aspectRatio = when {
                intrinsicHeight == -1 && intrinsicWidth == -1 -> 1f
                intrinsicHeight == -1 || intrinsicWidth == -1 -> 0f
                else -> intrinsicHeight / intrinsicWidth.toFloat()
            }
        }

        override fun draw(canvas: Canvas, paint: Paint, size: Float) {
            if (tint) {
                drawable.setColorFilter(paint.color, PorterDuff.Mode.SRC_IN)
            } else {
                drawable.alpha = paint.alpha
            }
            val height = (size * aspectRatio).toInt()
            // Size 40 with ratio 0.5 gives height 20 and topOffset 10.
            val topOffset = ((size - height) / 2f).toInt()
            drawable.setBounds(0, topOffset, size.toInt(), height + topOffset)
            drawable.draw(canvas)
        }
    }
}
