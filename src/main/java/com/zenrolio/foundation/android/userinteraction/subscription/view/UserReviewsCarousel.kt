/*
 * Shows a horizontally paging ViewPager2 carousel of user reviews, with a tab indicator bound
 * through TabLayoutMediator and the neighbouring pages peeking in at each side. The init block
 * inflates the layout, hands the review list to ReviewAdapter, pads the pager's inner RecyclerView
 * by sidePadding and creates the AutoScroller. Auto-scrolling follows the lifecycle owner found on
 * attach: the first step comes 2 s after each resume, and it stops on pause. The user's first drag
 * posts StopAutoScrollTask, which drops the lifecycle observer and installs SwipeTracker to log
 * later page selections.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.TypedValueCompat
import androidx.core.view.children
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.subscription2.NonClickableTabConfigurator
import app.subscription2.UserReviewsExclusionListener
import app.subscription2.UserReviewsHeightListener
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewUserReviewsBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.UserReview
import com.google.android.material.tabs.TabLayoutMediator
import device.isTablet
import app.events.ParametrizedEvent
import font.FontFamilies
import font.FontLoader
import logging.logEvent
import app.pager.PageAnimator
import theme.resolveTypeface
import viewbinding.ViewGroupBinder
import viewbinding.ViewGroupLifecycleProperty
import kotlin.math.roundToInt

/**
 * Lint's ViewConstructor check is silenced because the only constructor takes the review list, so
 * this view can be created from code but not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class UserReviewsCarousel(
    context: Context,
    private val userReviews: List<UserReview>,
) : ConstraintLayout(context) {
    companion object

    private val binding by ViewGroupLifecycleProperty {
        ViewGroupBinder(ViewUserReviewsBinding::class.java).bind(this)
    }
    /**
     * Built on first use in init; no locking is needed because it is only used from init and from
     * runnables posted to the view's handler.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { ReviewAdapter(context) }
    /**
     * Inset on both sides of the pager's RecyclerView that leaves room for the neighbouring pages;
     * AutoScroller subtracts it twice to get the length of one page step.
     */
    private val sidePadding: Int
    private val autoScroller: Runnable

    init {
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_user_reviews, this, true))

        // Children may draw outside this view's padding and bounds, so the off-centre pages stay
        // visible.
        clipToPadding = false
        clipChildren = false
        adapter.reviews = userReviews

        val pager = binding.pager
        pager.setAdapter(adapter)
        // Keeps three pages on each side of the current one laid out, so the pages peeking in are
        // already bound when the pager scrolls.
        pager.offscreenPageLimit = 3
        val margin = PixelConverter.toPixels(1, 16)
        pager.setPageTransformer(MarginPageTransformer(margin))

        // The pager's only child is its internal RecyclerView
        (pager.children.firstOrNull() as? RecyclerView)?.let { recycler ->
            recycler.clipToPadding = false
            recycler.clipChildren = false
            recycler.overScrollMode = View.OVER_SCROLL_NEVER
        }

        // Only registered from API 29 (Q) up; the listener gets the pager and the binding and runs
        // on each global layout of the pager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val listener = UserReviewsExclusionListener(
                pager,
                binding,
            )
            pager.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }

        val minReviewWidth = PixelConverter.toPixels(1, 280)
        val maxReviewWidth = PixelConverter.toPixels(1, 330)
        val pageWidth = context.resources.displayMetrics.widthPixels
        // For example, on a 1080 px wide display 1080 * 0.65 = 702; if 702 lies within the two
        // bounds it is kept, and sidePadding = (1080 - 702) / 2 = 189.
        val reviewWidth =
            (pageWidth * 0.65).toInt().coerceIn(minReviewWidth, maxReviewWidth)
        sidePadding = (pageWidth - reviewWidth) / 2

        (binding.pager.children.firstOrNull() as? RecyclerView)?.let { recycler ->
            val padding = sidePadding
            val verticalPadding = recycler.paddingTop + recycler.paddingBottom
            recycler.setPadding(
                padding,
                verticalPadding,
                padding,
                verticalPadding,
            )
        }

        // attach() throws if the pager has no adapter yet, so this must run after setAdapter; the
        // configurator is applied to each tab the mediator creates.
        TabLayoutMediator(
            binding.tabLayout,
            pager,
            NonClickableTabConfigurator(),
        ).attach()

        // A single instance is kept so that removeCallbacks can cancel exactly the Runnable that
        // was posted.
        autoScroller = AutoScroller(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a lifecycle owner in the view tree nothing is registered, and the carousel never
        // auto-scrolls.
        val owner = findViewTreeLifecycleOwner() ?: return
        val observer =
            object : DefaultLifecycleObserver {
                private var pageCallback: ViewPager2.OnPageChangeCallback? = null

                override fun onResume(owner: LifecycleOwner) {
                    handler.postDelayed(autoScroller, 2000)
                    val lifecycleObserver = this
                    // A new callback is registered on every resume and unregistered in onPause, so
                    // at most one is active at a time.
                    binding.pager.registerOnPageChangeCallback(
                        object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageScrollStateChanged(state: Int) {
                                super.onPageScrollStateChanged(state)
                                // Only a drag by the user reaches this state; the pending
                                // automatic step is cancelled at once.
                                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                                    handler.removeCallbacks(autoScroller)
                                    val stopCommand =
                                        StopAutoScrollTask(this@UserReviewsCarousel, this, owner, lifecycleObserver)
                                    // The callback swap is posted rather than done here, so the
                                    // pager's callback list is not changed while it is still
                                    // dispatching this event.
                                    binding.pager.post(stopCommand)
                                }
                            }
                        }.also { pageCallback = it },
                    )
                }

                override fun onPause(owner: LifecycleOwner) {
                    handler.removeCallbacks(autoScroller)
                    pageCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
                    pageCallback = null
                }
            }
        owner.lifecycle.addObserver(observer)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Converts the display height to dp; for example, 2400 px at density 3 gives 800 dp, which
        // passes the 720 dp check.
        val screenHeightDp =
            TypedValueCompat.pxToDp(
                context.resources.displayMetrics.heightPixels.toFloat(),
                Resources.getSystem().displayMetrics,
            ).roundToInt()
        val isTallEnough = screenHeightDp >= 720
        // The tabs are hidden on screens under 720 dp tall, on tablets, and when there is one
        // review or none; nothing here makes them visible again.
        if (!isTallEnough || context.isTablet || userReviews.size <= 1) {
            binding.tabLayout.visibility = View.GONE
            requestLayout()
        }
    }

    /**
     * Logs an event on each page selection once auto-scrolling has stopped; the other two
     * callbacks are intentionally left empty.
     */
    private class SwipeTracker : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
        }

        override fun onPageSelected(position: Int) {
            logEvent(ParametrizedEvent("SubscriptionScreenUserSwipe"))
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    // Once the user drags the pager, auto-scrolling is no longer resumed and swipes are tracked instead
    private class StopAutoScrollTask(
        private val target: UserReviewsCarousel,
        private val callback: ViewPager2.OnPageChangeCallback,
        private val owner: LifecycleOwner,
        private val observer: DefaultLifecycleObserver,
    ) : Runnable {
        /**
         * With the observer removed, onPause no longer runs for it, so the drag-watching callback
         * must be unregistered here; later resumes do not restart scrolling unless the view is
         * attached again.
         */
        override fun run() {
            target.binding.pager.unregisterOnPageChangeCallback(callback)
            target.binding.pager.registerOnPageChangeCallback(SwipeTracker())
            owner.lifecycle.removeObserver(observer)
        }
    }

    /**
     * Self-rescheduling step: it animates to the next page and then posts itself again 2600 ms
     * later, until it is cancelled or the view is detached.
     */
    private class AutoScroller(
        private val outer: UserReviewsCarousel,
    ) : Runnable {
        override fun run() {
            // Returns without reposting, which ends the loop once the view is off the window.
            if (!outer.isAttachedToWindow) {
                return
            }
            val vp = outer.binding.pager
            // Wraps around at the end: with 4 reviews, item 3 moves on to item 0.
            val next = (vp.currentItem + 1) % outer.adapter.reviews.size
            // Distance of one step is the pager's content width minus the peeking space on both
            // sides, which is the width of one centred review.
            val scrollDistance =
                outer.width - outer.paddingLeft - outer.paddingRight - 2 * outer.sidePadding
            PageAnimator.animateToPage(vp, next, scrollDistance)
            outer.handler.postDelayed(this, 2600)
        }
    }

    class ReviewAdapter(
        private val context: Context,
    ) : RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder>() {
        var reviews = listOf<UserReview>()
        /**
         * Stays 0 until a height is stored; while it is 0, each new item view gets a height
         * listener instead of a fixed height.
         */
        var itemHeight = 0

        inner class ReviewViewHolder(
            itemView: View,
        ) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.title)!!
            val bodyView: TextView = itemView.findViewById(R.id.body)!!
        }

        override fun getItemCount(): Int = reviews.size

        override fun onBindViewHolder(
            holder: ReviewViewHolder,
            position: Int,
        ) {
            val info = reviews[position]
            holder.titleView.setText(info.title)
            holder.bodyView.setText(info.body)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ReviewViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_user_review, parent, false)
            val result = ReviewViewHolder(itemView)
            itemView.clipToOutline = true

            val boldTypeface = context.resolveTypeface(R.attr.bodyBoldFontFamily)
            val boldFontFamily = FontLoader.load(context, boldTypeface, FontFamilies.ProximaNovaSemiBold)
            result.titleView.typeface = boldFontFamily

            if (itemHeight == 0) {
                val listener = UserReviewsHeightListener(itemView, this, result)
                itemView.viewTreeObserver.addOnGlobalLayoutListener(listener)
            } else {
                // Once a height is known, each later item view is given that same fixed height.
                itemView.layoutParams.height = itemHeight
                itemView.requestLayout()
            }
            return result
        }

        /**
         * Makes a new TextView with the given layout params and this view's pixel text size,
         * gravity and typeface; the text itself is not copied.
         */
        fun TextView.copyTextView(params: ViewGroup.LayoutParams): TextView {
            val copy = TextView(this.context).apply { layoutParams = params }
            copy.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            copy.gravity = gravity
            copy.typeface = typeface
            return copy
        }
    }
}
