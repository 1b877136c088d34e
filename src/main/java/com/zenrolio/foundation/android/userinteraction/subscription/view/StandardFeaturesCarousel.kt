/*
 * Shows a horizontally paged row of feature cards that scrolls by itself while the screen is
 * resumed and stops once the user drags it. The constructor inflates the layout and configures the
 * ViewPager2, its inner RecyclerView and the tab indicator; setFeatures fills FeatureAdapter,
 * which binds each Feature into a card. Attaching to a window registers a lifecycle observer:
 * onResume posts AutoScroller after 2000 ms and adds a drag callback, while onPause and detaching
 * cancel the pending scroll. AutoScroller reposts itself every 2600 ms, and after the first drag
 * SwipeLogger logs an event for each later page selection.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Layout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.util.TypedValue.COMPLEX_UNIT_DIP
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewStandardFeaturesCarouselBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.Feature
import com.zenrolio.foundation.android.userinteraction.textValue
import com.google.android.material.tabs.TabLayoutMediator
import app.subscription2.StandardFeaturesExclusionListener
import app.subscription2.StandardFeaturesHeightListener
import app.events.ParametrizedEvent
import fonts.FontFace
import fonts.loadTypeface
import logging.logEvent
import pager.animateToPage
import screen.isTablet
import textlayout.StaticLayoutBuilder
import theme.themeColor
import theme.typeface
import units.dip
import viewbinding.ViewGroupBinder
import viewbinding.ViewGroupLifecycleProperty
import kotlin.LazyThreadSafetyMode
import kotlin.math.roundToInt

/**
 * Features carousel for the standard subscription screen.
 *
 * Provide the list of features in [setFeatures] to display the feature bar for
 * the standard subscription screens.
 */
internal class StandardFeaturesCarousel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created on first access in init, which runs on the main thread, so no locking is used.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { FeatureAdapter(context) }
    private val binding by ViewGroupLifecycleProperty { _: ViewGroup ->
        ViewGroupBinder(ViewStandardFeaturesCarouselBinding::class.java).bind(this)
    }
    /**
     * Horizontal padding applied to both sides of the pager's RecyclerView, so neighbouring cards
     * show in the gaps; AutoScroller also subtracts it twice to get the page width.
     */
    private val sidePadding: Int
    private val autoScroller = AutoScroller()
    private val swipeLogger = SwipeLogger()
    /**
     * Holds the drag callback registered by the latest onResume, so the next resume can remove it
     * instead of stacking another one.
     */
    private var dragCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * The lifecycle and observer are kept as a pair so onDetachedFromWindow removes exactly the
     * observer this attach added.
     */
    private var attachedLifecycle: Lifecycle? = null
    private var lifecycleObserver: DefaultLifecycleObserver? = null

    init {
        val inflater = LayoutInflater.from(context)
        checkNotNull(inflater.inflate(R.layout.view_standard_features_carousel, this, true))
        with(binding) {
            clipToPadding = false
            clipChildren = false

            viewPager.run {

                adapter = this@StandardFeaturesCarousel.adapter
                // Keeps up to three pages on each side laid out, so the cards peeking into the
                // side padding are already drawn.
                offscreenPageLimit = 3

                val carouselItemSpacing =
                    PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 16)
                setPageTransformer(MarginPageTransformer(carouselItemSpacing))

                (children.firstOrNull() as? RecyclerView)?.apply {
                    // Turning off clipping on the inner RecyclerView lets neighbouring cards draw
                    // into its side padding instead of being cut off at the padding edge.
                    clipToPadding = false
                    clipChildren = false
                    overScrollMode = OVER_SCROLL_NEVER
                }

                // StandardFeaturesExclusionListener is only registered from API 29 (Q) on; older
                // versions get no such listener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    viewTreeObserver.addOnGlobalLayoutListener(StandardFeaturesExclusionListener(this, binding))
                }
            }

            // The card width is 65% of the screen width, clamped between these two values.
            // Example: if they come to 735 and 866 px on a 1080 px screen, 702 is raised to 735,
            // so sidePadding = (1080 - 735) / 2 = 172.
            val cardWidthMin = PixelConverter.toPixels(COMPLEX_UNIT_DIP, 280)
            val cardWidthMax = PixelConverter.toPixels(COMPLEX_UNIT_DIP, 330)
            val screenWidth = context.resources.displayMetrics.widthPixels
            sidePadding =
                (screenWidth - (0.65 * screenWidth).toInt().coerceIn(cardWidthMin, cardWidthMax)) / 2
            (viewPager.children.firstOrNull() as? RecyclerView)?.let { recyclerView ->
                val verticalPadding = recyclerView.paddingTop + recyclerView.paddingBottom
                recyclerView.setPadding(sidePadding, verticalPadding, sidePadding, verticalPadding)
            }
            // The empty configuration block leaves each tab untouched, so the TabLayout only
            // serves as a page indicator with one tab per page.
            TabLayoutMediator(
                tabLayout, viewPager,
            ) { _, _ -> }.attach()
        }
    }

    fun setFeatures(features: List<Feature>) {
        adapter.features = features
        // A full refresh is used because the whole list is replaced at once.
        adapter.notifyDataSetChanged()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedLifecycle = findViewTreeLifecycleOwner()?.lifecycle
        // If the lifecycle is already resumed, addObserver calls onResume right away, so
        // auto-scroll also starts when the view attaches to a screen that is already showing.
        attachedLifecycle?.addObserver(
            object : DefaultLifecycleObserver {

                override fun onResume(owner: LifecycleOwner) {
                    val timeBeforeStartAutoScroll: Long = 2000
                    // Every resume schedules a new start, so auto-scroll resumes 2000 ms after
                    // each onResume, even if an earlier drag had stopped it.
                    handler.postDelayed(
                        autoScroller, timeBeforeStartAutoScroll
                    )
                    dragCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
                    binding.viewPager.registerOnPageChangeCallback(
                        object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageScrollStateChanged(state: Int) {
                                super.onPageScrollStateChanged(state)
                                // Only a drag by the user reaches this state; page changes made
                                // from code do not, so AutoScroller's own animations do not cancel
                                // it.
                                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                                    handler.removeCallbacks(autoScroller)
                                    // Once the user drags, auto-scrolling stays stopped and swipes get logged
                                    binding.viewPager.post {
                                        binding.viewPager.unregisterOnPageChangeCallback(this)
                                        binding.viewPager.unregisterOnPageChangeCallback(swipeLogger)
                                        binding.viewPager.registerOnPageChangeCallback(swipeLogger)
                                    }
                                }
                            }
                        }.also { dragCallback = it }
                    )

                }

                override fun onPause(owner: LifecycleOwner) {
                    handler.removeCallbacks(autoScroller)
                }
            }.also { lifecycleObserver = it }
        )

    }

    override fun onDetachedFromWindow() {
        lifecycleObserver?.let { attachedLifecycle?.removeObserver(it) }
        lifecycleObserver = null
        attachedLifecycle = null
        // handler can be null here, which is why a safe call is used, unlike in the observer
        // callbacks that run while the view is attached.
        handler?.removeCallbacks(autoScroller)
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Screen height is converted to dp with dip and rounded. Example: 640 dp (below 720) hides
        // the tab indicator, and so does any tablet; once hidden it is never shown again here.
        val screenHeight = context.resources.displayMetrics.heightPixels.toFloat()
        val screenHeightDp = screenHeight
            .dip(Resources.getSystem().displayMetrics)
            .roundToInt()
        if (screenHeightDp < 720 || context.isTablet) {
            binding.tabLayout.isGone = true
            requestLayout()
        }
    }

    /**
     * Registered only after the user's first drag, so only page selections after that are logged.
     */
    private class SwipeLogger : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            ParametrizedEvent("SubscriptionScreenUserSwipe").logEvent()
        }

    }

    class FeatureAdapter(private val context: Context) :
        RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder>() {
        private val tintColor = context.themeColor(R.attr.tintColorMainCompat)
        /**
         * Zero means no card height is known yet; onCreateViewHolder then leaves sizing to
         * StandardFeaturesHeightListener instead of applying a fixed height.
         */
        var itemHeight = 0

        var features: List<Feature> = emptyList()

        /**
         * Measures the height of the text view described by the properties provided.
         */
        fun measureTextHeight(text: CharSequence, @Dimension(unit = Dimension.SP) textSize: Int, width: Int): Int {
            val textPaint = TextPaint().apply {
                typeface = context.typeface(android.R.attr.fontFamily)
                this.textSize = PixelConverter.toPixels(COMPLEX_UNIT_SP, textSize).toFloat()
            }

            val layout = StaticLayoutBuilder(text, textPaint, width).apply {
                alignment = Layout.Alignment.ALIGN_NORMAL
                lineSpacingMultiplier = 1f
                includePad = true
            }.build()

            return layout.height
        }

        /**
         * View holder for a single feature inside of carousel.
         */
        inner class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val iconView: ImageView = itemView.findViewById(R.id.feature_icon)
            val badgeIcon: ImageView = itemView.findViewById(R.id.feature_icon_badge)
            val background: View = itemView.findViewById(R.id.card)
            val titleView: TextView = itemView.findViewById(R.id.feature_title)
            val descriptionView: TextView = itemView.findViewById(R.id.feature_desc)
            val cardContainer: View = itemView.findViewById(R.id.card)
        }

        override fun getItemCount(): Int {
            return features.size
        }

        override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
            val info = features[position]
            holder.titleView.textValue = info.title
            holder.descriptionView.textValue = info.description
            val iconView = holder.iconView
            val badgeIcon = holder.badgeIcon
            val badgeIconRes = info.badgeIcon
            val iconRes = info.icon

            // A badge icon makes the badge visible and always sets the main icon, using a solid
            // tint-colored drawable when the feature has no icon; with only an icon, the badge is
            // hidden.
            when {
                badgeIconRes != 0 -> {
                    badgeIcon.isVisible = true
                    badgeIcon.setImageResource(badgeIconRes)

                    if (iconRes != 0) {
                        iconView.setImageResource(iconRes)
                    } else {
                        iconView.setImageDrawable(ColorDrawable(tintColor))
                    }
                }

                iconRes != 0 -> {
                    badgeIcon.isGone = true
                    iconView.setImageResource(iconRes)
                }
            }

            val backgroundRes = info.background
            // A background of 0 leaves the card's current background unchanged.
            if (backgroundRes != 0) {
                holder.background.setBackgroundResource(backgroundRes)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
            val view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.view_feature, parent, false)
            checkNotNull(view)
            val holder = FeatureViewHolder(view)
            // Clips the card's content to its outline, so content follows the shape of the card's
            // background.
            view.clipToOutline = true

            val headerTypeface =
                context.typeface(R.attr.headerTypeface)
            holder
                .titleView
                .typeface = context.loadTypeface(headerTypeface, FontFace.medium)

            with(holder.cardContainer) {
                // Cards created before itemHeight is known get a global layout listener; once it
                // is set, each new card is given that height directly.
                if (itemHeight == 0) {
                    viewTreeObserver.addOnGlobalLayoutListener(
                        StandardFeaturesHeightListener(
                            this,
                            this@FeatureAdapter,
                            holder
                        )
                    )

                } else {
                    layoutParams.height = itemHeight
                    requestLayout()
                }
            }
            return holder
        }

    }

    private inner class AutoScroller : Runnable {

        override fun run() {
            // Skip when the view is no longer attached to the window
            if (!isAttachedToWindow) return

            with(binding) {
                val current = viewPager.currentItem
                // Wraps from the last page back to the first. Example: with 4 features and current
                // item 3, next is (3 + 1) % 4 = 0.
                val next = (current.plus(1)) % adapter.features.size
                // The carousel's inner width minus sidePadding on both sides gives the width of
                // one page, which animateToPage uses for the scroll distance.
                val width = (width - paddingLeft - paddingRight)
                animateToPage(viewPager, next, width - sidePadding - sidePadding)
            }

            val timeBetweenScrolls: Long = 2600
            // Reposts itself, so scrolling continues every 2600 ms until onPause, a drag or
            // detaching removes the callback, or the attachment check above ends the loop.
            handler.postDelayed(this, timeBetweenScrolls)
        }
    }

    companion object

}
