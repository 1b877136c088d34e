/*
 * Shows an endless horizontal strip of image resources that keeps drifting on its own and does not
 * scroll when touched. A Runnable posted on every animation frame from attach until detach moves
 * the list by a distance in proportion to the time elapsed since the last frame, and carries
 * sub-pixel remainders over to the next frame. setItems installs an adapter that reports
 * Int.MAX_VALUE items and cycles through the given drawable ids, so in practice the drift never
 * reaches the end of the list.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter
import com.zenrolio.foundation.android.userinteraction.subscription.R

class WinBackFeaturesCarousel
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : RecyclerView(context, attrs, defStyleAttr) {
        // Uptime in milliseconds of the previous frame; 0 means no frame has run since the last
        // attach.
        private var lastFrameTime: Long = 0
        // Fraction of a pixel still owed from earlier frames, since scrollBy only takes whole
        // pixels.
        private var scrollOffset = 0f
        private val autoScroller =
            object : Runnable {
                override fun run() {
                    val currentTime = SystemClock.uptimeMillis()
                    if (lastFrameTime == 0L) {
                        lastFrameTime = currentTime
                    }
                    val elapsedMillis = currentTime - lastFrameTime
                    lastFrameTime = currentTime
                    // Skip frames after long pauses so the list does not jump
                    if (elapsedMillis in 1..200) {
                        val sign = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) -1 else 1
                        // Speed is one pixel per 8 ms (125 px per second); in RTL layouts it
                        // scrolls the other way.
                        scrollOffset += sign * (elapsedMillis.toFloat() / 8)
                        val scrollValue = scrollOffset.toInt()
                        if (scrollValue != 0) {
                            scrollBy(scrollValue, 0)
                            // For example, 10 ms adds 1.25, scrolls 1 px and keeps 0.25 for the
                            // next frame.
                            scrollOffset -= scrollValue
                        }
                    }
                    postOnAnimation(this)
                }
            }

        init {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Resets the frame clock, so the first frame after attaching measures 0 ms and is
            // skipped rather than jumping.
            lastFrameTime = 0
            postOnAnimation(autoScroller)
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            removeCallbacks(autoScroller)
        }

        // Returns true without calling super, so RecyclerView's own touch scrolling in
        // onTouchEvent never runs, while events that reach it are still reported as handled.
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(e: MotionEvent): Boolean = true

        // Replaces any previous adapter; all items come out as images built by the adapter below.
        fun setItems(items: List<Int>) {
            adapter =
                object : RecyclerView.Adapter<ImageViewHolder>() {
                    override fun getItemCount(): Int = Int.MAX_VALUE

                    override fun onCreateViewHolder(
                        parent: ViewGroup,
                        viewType: Int,
                    ): ImageViewHolder =
                        ImageView(context)
                            .apply {
                                layoutParams =
                                    RecyclerView.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                    )
                                alpha = ResourcesCompat.getFloat(context.resources, R.dimen.iconsOpacity)
                                adjustViewBounds = true
                                // Horizontal gap on each side of an image, converted through
                                // PixelConverter.
                                val margin = PixelConverter.toPixels(1, 8)
                                val topBottomMargin =
                                    ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                                        ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                                layoutParams =
                                    (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                        leftMargin = margin
                                        topMargin = topBottomMargin
                                        rightMargin = margin
                                        bottomMargin = topBottomMargin
                                    }
                            }.toViewHolder()

                    override fun onBindViewHolder(
                        holder: ImageViewHolder,
                        position: Int,
                    ) {
                        // Maps the virtual position back into the list; for example, with 3 ids,
                        // position 7 shows items[1].
                        val resId = items[position % items.size]
                        holder.imageView.setImageResource(resId)
                    }
                }
        }

        private fun ImageView.toViewHolder() = ImageViewHolder(this)

        class ImageViewHolder(
            val imageView: ImageView,
        ) : RecyclerView.ViewHolder(imageView)
    }
