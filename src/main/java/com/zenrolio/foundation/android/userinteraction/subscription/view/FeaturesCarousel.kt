/*
 * Shows a horizontal list that scrolls itself at a steady speed and ignores user touches. A linear
 * value animator runs while the view is attached. Each update scrolls by the difference between
 * the new animated value and scrollOffset, so scrollOffset has to match the animator's start value
 * whenever the animator starts.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kotlin.math.roundToLong

class FeaturesCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    val scrollAnimator: ValueAnimator

    private var scrollOffset = 0

    init {
        // In right-to-left locales the end value is negative, so the list scrolls in the opposite
        // direction.
        val isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == LAYOUT_DIRECTION_RTL
        scrollAnimator = ValueAnimator().apply {
            setIntValues(0, Int.MAX_VALUE * if (isRTL) -1 else 1)
            // The duration is 8 ms per unit of the value range, so the animation advances one
            // pixel every 8 ms, about 125 px per second.
            duration = (Int.MAX_VALUE * 8f).roundToLong()
            interpolator = LinearInterpolator()
            addUpdateListener {
                val scrollCurrent = it.animatedValue as Int
                // Scrolling by the delta since the last frame keeps the total scroll equal to the
                // animated value; dy is ignored by a horizontal layout manager.
                scrollBy(scrollCurrent - scrollOffset, 1)
                scrollOffset = scrollCurrent
            }
        }

        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animator starts again from 0, so a stale offset would make the first frame jump back
        // by the previous total.
        scrollOffset = 0
        scrollAnimator.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops update callbacks, so a detached view is no longer scrolled.
        scrollAnimator.cancel()
    }

    // Consumes all touches so the carousel can't be scrolled by the user
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean = true

    internal class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
