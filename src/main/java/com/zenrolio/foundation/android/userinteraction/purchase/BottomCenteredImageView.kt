/*
 * Shows its drawable scaled to fit inside the padded view area, centered horizontally and pushed
 * to the bottom, by building its own image matrix. applyFitMatrix rebuilds that matrix whenever
 * the size or the drawable changes, and init arranges one more pass for the first layout. The
 * scale type is set to MATRIX so that the image is drawn with imageMatrix instead of a built-in
 * scaling.
 */
package com.zenrolio.foundation.android.userinteraction.purchase

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

class BottomCenteredImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * If the view already has a valid layout, the matrix is applied at once; otherwise it waits
     * for the next layout. The listener removes itself after one call, so later size changes rely
     * on onSizeChanged.
     */
    private fun fitImageToViewBounds(view: View) {
        if (view.isLaidOut && !view.isLayoutRequested) {
            applyFitMatrix()
        } else {
            // Register listener to fit view on layout changes
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    view.removeOnLayoutChangeListener(this)
                    applyFitMatrix()
                }
            })
        }
    }

    private fun applyFitMatrix() {
        val drawable = drawable

        val viewMatrix = if (drawable == null) null else {
            val viewWidth = width - (paddingRight + paddingLeft)
            val viewHeight = height - (paddingBottom + paddingTop)
            // The smaller of the two ratios is used so the whole drawable fits. For example, a
            // 200x100 area and a 100x100 drawable give scaleX 2 and scaleY 1, so scale is 1,
            // deltaY is 0 and deltaX is 50.
            val scaleX = viewWidth.toFloat() / drawable.intrinsicWidth.toFloat()
            val scaleY = viewHeight.toFloat() / drawable.intrinsicHeight.toFloat()
            val scale = kotlin.math.min(scaleX, scaleY)

            // All the vertical slack goes into the shift, which bottom-aligns the image. Negative
            // slack is clamped to 0.
            var deltaY = viewHeight.toFloat() - drawable.intrinsicHeight * scale
            deltaY = if (deltaY < 0) 0f else deltaY

            var deltaX = viewWidth.toFloat() - drawable.intrinsicWidth * scale
            deltaX = if (deltaX < 0) 0f else deltaX
            // The horizontal slack is halved, which centers the image.
            deltaX /= 2

            val translate = Matrix().apply { setTranslate(deltaX, deltaY) }
            val viewScale = Matrix().apply { setScale(scale, scale) }

            // preConcat makes the scale apply before the translation, so the deltas are in view
            // pixels, not drawable pixels.
            Matrix(translate).apply { preConcat(viewScale) }
        }

        imageMatrix = viewMatrix
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyFitMatrix()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        applyFitMatrix()
    }

    init {
        scaleType = ScaleType.MATRIX
        fitImageToViewBounds(this)
    }
}
