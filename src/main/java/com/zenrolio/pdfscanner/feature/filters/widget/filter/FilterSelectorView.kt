/*
 * Shows a filter thumbnail inside a rounded selection frame that springs out from the view's
 * center when selected and shrinks back when deselected. animateSelection sets a target progress
 * from 0 to 100. It applies the value directly or through a spring that writes
 * selectorAnimProgress via SelectorProgressProperty, and every write triggers a redraw. onDraw
 * scales the frame around the center by that progress. The view's padding reserves room for the
 * stroke plus a small gap, so the frame surrounds the image without covering it.
 */
package com.zenrolio.pdfscanner.feature.filters.widget.filter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.core.graphics.times
import androidx.core.view.setPadding
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.zenrolio.pdfscanner.feature.filters.R
import dimensions.applyDimension
import themes.getColorByAttr
import app.filter.FilterImageView
import kotlin.math.roundToInt
import kotlin.properties.Delegates

class FilterSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Progress of a fully shown frame; onDraw divides by it to get the frame's scale.
         */
        private const val MAX_PROGRESS = 100f
        private const val STIFFNESS = 1500f
    }

    private val strokeWidth: Float
    private val cornerRadius: Float
    private val strokePaint: Paint
    private val clipRect = RectF()
    private val bounds = RectF()
    /**
     * Every assignment, whether from the spring or from animateSelection, triggers a redraw.
     */
    private var selectorAnimProgress by Delegates.observable(0f) { _, _, _ -> invalidate() }
    private val springAnimation: SpringAnimation

    val imageView: FilterImageView

    init {
        val imageCornerRadius = applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f)
        strokeWidth = applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f)
        val selectorPadding = applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f)
        val viewPadding = selectorPadding + strokeWidth

        // Adding the gap keeps the frame's corners concentric with the image's rounded corners.
        cornerRadius = imageCornerRadius + selectorPadding

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            color = context.getColorByAttr(R.attr.colorPrimary)
            strokeWidth = this@FilterSelectorView.strokeWidth
        }

        springAnimation = SpringAnimation(this, SelectorProgressProperty()).apply {
            spring = SpringForce().apply {
                stiffness = STIFFNESS
                dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
            }
        }

        imageView = FilterImageView(context).apply {
            imageCornerSize = imageCornerRadius
        }

        // FrameLayout skips onDraw by default, so without this the frame would never appear.
        setWillNotDraw(false)
        setPadding(viewPadding.roundToInt())
        addView(imageView)
    }

    fun animateSelection(selected: Boolean, animate: Boolean = true) {
        val toValue = if (selected) MAX_PROGRESS else 0f
        // In the IDE preview, or when animate is false, the frame jumps straight to its end state.
        if (animate && !isInEditMode) {
            springAnimation.animateToFinalPosition(toValue)
        } else {
            selectorAnimProgress = toValue
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Full-size rect that onDraw copies and scales on every draw.
        bounds.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val k = selectorAnimProgress / MAX_PROGRESS

        // At zero progress the frame is fully hidden, so nothing is drawn.
        if (k == 0f) {
            return
        }

        val centerX = width * 0.5f
        val centerY = height * 0.5f

        val tempScale = 1f - k

        // The frame grows out of the view center as the progress rises
        val restoreTo = canvas.save()
        // Shifting by center times (1 - k) and scaling the rect by k keeps the frame centered.
        // With width 200 and k = 0.5, the shift is 50 and the rect spans 0..100, so it lands at
        // 50..150. The low-bouncy spring can briefly push k past 1.
        canvas.translate(centerX * tempScale, centerY * tempScale)

        try {
            clipRect.set(bounds)

            val scaledClipRect = clipRect * k
            clipRect.apply {
                set(scaledClipRect)
                val halfStrokeWidth = strokeWidth * 0.5f
                // Strokes are centered on the path, so insetting by half the stroke width keeps
                // the whole stroke inside the scaled rect.
                inset(halfStrokeWidth, halfStrokeWidth)
            }

            canvas.drawRoundRect(clipRect, cornerRadius, cornerRadius, strokePaint)
        } finally {
            canvas.restoreToCount(restoreTo)
        }
    }

    private class SelectorProgressProperty : FloatPropertyCompat<FilterSelectorView>("selectorAnimProgress") {
        override fun getValue(view: FilterSelectorView): Float = view.selectorAnimProgress

        override fun setValue(view: FilterSelectorView, value: Float) {
            view.selectorAnimProgress = value
        }
    }
}
