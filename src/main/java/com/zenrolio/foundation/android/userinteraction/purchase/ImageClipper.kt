/*
 * Draws its children and then erases the two bottom corners below a curve, so the content appears
 * to end in a rounded bottom edge. onLayout rebuilds the path for the current size, and
 * dispatchDraw paints that path with a CLEAR xfermode after the children are drawn. The software
 * layer makes the clear act on this view's own layer.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

class ImageClipper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, android.R.color.white)
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        canvas.drawPath(path, paint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The path runs from the bottom-left corner up to 85% of the height, curves down to the
        // bottom middle, curves back up to 85% on the right, then returns to the bottom-right
        // corner. For example, with h=200 the side edges start at y=170.
        path.reset()
        val h = this.height.toFloat()
        val w = this.width.toFloat()
        var progress = 0.15f
        path.setLastPoint(0f, h)
        path.lineTo(0f, h - progress * h)
        progress = 0.25f
        path.quadTo(w * progress, h, w * 0.5f, h)
        progress = 0.75f
        path.quadTo(w * progress, h, w, h - 0.15f * h)
        path.lineTo(w, h)
    }

    companion object
}
