/*
 * Draws a star as a base outline image with a tinted copy stacked above it. A translucent circle
 * in the highlight color is painted in onDraw, beneath both images. Setting rippleScale
 * invalidates the view, so animating it grows or shrinks the circle and its opacity together.
 * playRippleSequence fades the tinted copy in along with the ripple, then shrinks the ripple
 * alone, leaving the star tinted until reset() zeroes both. collapse squeezes the view
 * horizontally to nothing.
 */
package com.zenrolio.foundation.android.userinteraction.rating.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zenrolio.foundation.android.userinteraction.rating.R
import com.google.android.material.math.MathUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.math.roundToInt
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.ratingview.StarScaleDownListener
import app.ratingview.StarSelectedOnStart

class StarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        /**
         * The casts hold because both ripple animators use setFloatValues. The same 0-to-1 value
         * drives both the ripple radius and the alpha of the tinted copy.
         */
        private fun updateRippleAndAlpha(view: StarView, animator: ValueAnimator) {
            view.rippleScale = animator.animatedValue as Float
            view.tintedImage.alpha = animator.animatedValue as Float
        }

        private fun updateRippleScale(view: StarView, animator: ValueAnimator) {
            view.rippleScale = animator.animatedValue as Float
        }
    }

    /**
     * highlightColor is first read in init, so the color is resolved while the view is being
     * constructed.
     */
    private val highlightColorLazy = lazy(HighlightColorProvider(context, R.color.colorMain))

    private val highlightColor by highlightColorLazy

    private class HighlightColorProvider(
        private val context: Context,
        private val colorRes: Int
    ) : () -> Int {
        override fun invoke(): Int = ContextCompat.getColor(context, colorRes)
    }

    /**
     * Invalidates on every assignment, so onDraw picks up each new rippleScale frame.
     */
    private class RippleScaleObserver(
        initialValue: Float,
        private val view: View
    ) : ObservableProperty<Float>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Float, newValue: Float) {
            view.invalidate()
        }
    }

    private val baseImage: AppCompatImageView
    internal val tintedImage: AppCompatImageView
    private val highlightPaint: Paint

    private val rippleScaleDelegate = RippleScaleObserver(0f, this)

    private var rippleScale: Float by rippleScaleDelegate

    internal var animated = false

    init {
        // The alpha set here is overwritten in onDraw before every circle is drawn.
        highlightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(
                (255 * 0.2f).toInt(),
                Color.red(highlightColor),
                Color.green(highlightColor),
                Color.blue(highlightColor)
            )
        }

        baseImage = AppCompatImageView(context)
        baseImage.setImageResource(R.drawable.ic_star_outline_rounded)
        addView(baseImage)

        tintedImage = AppCompatImageView(context)
        tintedImage.alpha = 0f
        tintedImage.setImageResource(R.drawable.ic_star_outline_rounded)
        // SRC_IN keeps the drawable's shape while replacing its pixels with the highlight color.
        tintedImage.imageTintMode = PorterDuff.Mode.SRC_IN

        val colorStateList = ColorStateList.valueOf(highlightColor)
        tintedImage.imageTintList = colorStateList

        addView(tintedImage)

        // ViewGroups skip onDraw by default; without this call the ripple circle would never be
        // drawn.
        setWillNotDraw(false)
    }

    fun collapse() {
        if (animated) return
        // Animates scaleX from its current value to 0 over 140 ms with an accelerating curve,
        // starting immediately.
        ObjectAnimator.ofFloat(this, SCALE_X, 0f).apply {
            interpolator = AccelerateInterpolator()
            duration = 140L
            addListener(StarSelectedOnStart(this@StarView))
            start()
        }.addListener(StarScaleDownListener(this, this))
    }

    suspend fun playRippleSequence(delayIndex: Int) {
        ValueAnimator().apply {
            duration = 220L
            // Staggers the stars by index. With delayIndex 2, the grow phase starts after 440 ms,
            // and the whole sequence takes about 440 + 220 + 220 + 220 = 1100 ms.
            startDelay = duration * delayIndex
            setFloatValues(0f, 1f)
            addUpdateListener { updateRippleAndAlpha(this@StarView, it) }
            start()
        }.awaitEnd()

        delay(220L)

        // Only the ripple shrinks back to 0; the alpha of the tinted copy stays at 1.
        ValueAnimator().apply {
            duration = 220L
            setFloatValues(1f, 0f)
            addUpdateListener { updateRippleScale(this@StarView, it) }
            start()
        }.awaitEnd()
    }

    private suspend fun Animator.awaitEnd() {
        return suspendCancellableCoroutine { continuation ->
            val listener = object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    continuation.resume(Unit, null)
                }
            }
            addListener(listener)
            // Cancelling the waiting coroutine cancels the animator, so a cancelled sequence stops
            // mid-animation.
            continuation.invokeOnCancellation { cancel() }
        }
    }

    fun reset() {
        rippleScale = 0f
        tintedImage.alpha = 0f
    }

    fun clearColorFilter() {
        baseImage.clearColorFilter()
    }

    override fun onDraw(canvas: Canvas) {
        // At rippleScale 1, the alpha is 0.2, which gives 51 of 255, and the radius is half the
        // width. At 0.5, the alpha is round(25.5) = 26 and the radius is a quarter of the width.
        val alpha = MathUtils.lerp(0f, 0.2f, rippleScale)
        highlightPaint.alpha = (255 * alpha).roundToInt()
        canvas.drawCircle(width * .5f, height * .5f, width / 2f * rippleScale, highlightPaint)
    }

    /**
     * The filter applies only to the base image, not to the tinted copy.
     */
    fun setColorFilter(@ColorInt color: Int) {
        baseImage.setColorFilter(color)
    }
}
