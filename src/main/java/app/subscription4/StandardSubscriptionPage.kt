/*
 * Builds the scrollable standard subscription page and keeps the pieces that later callbacks need.
 * createView inflates the scroll view and adds an app image header when not in landscape. It
 * places features and reviews in the configured order and stores the features container for
 * onFeaturesChanged and the width fitter. Scroll events go to a binding callback created in
 * createView. Two observed properties pair a title scroll position with its callback, so whichever
 * of them is set last triggers the call.
 */
package app.subscription4

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import app.image.ScrollObserver
import app.subscription.ElevationUpdateAction
import app.subscription2.FeaturesCallback
import app.subscription2.SubscriptionLayouts
import app.subscription2.SubscriptionView
import app.storage.dao.MultiActionCallback
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeAppImageBinding
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeContentScrollableStandardBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.Dimension
import com.zenrolio.foundation.android.userinteraction.subscription.model.Feature
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.android.userinteraction.subscription.model.FeatureLayouts
import android.content.res.Configuration
import app.theme.ThemeAttributes
import app.font.FontFamilies
import app.font.FontLoader
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class StandardSubscriptionPage : SubscriptionPage, SubscriptionView, FeaturesCallback {
    /**
     * -1 means no position yet. Any other value assigned here is passed straight to the current
     * title callback.
     */
    private var titleScrollPosition: Int by ScrollPositionObserver(-1, this)
    /**
     * Assigning a callback invokes it at once when a position is already known, so the position
     * and the callback can arrive in either order.
     */
    private var onTitleScrollPositionReady: ((Int) -> Unit)? by TitleScrollCallbackObserver(null, this)
    private var scrollObserver: ScrollObserver? = null
    internal var featuresContainer: LinearLayout? = null
    private var titleScrollListener: BindingCallback? = null

    override fun createView(context: Context, parent: FrameLayout, subscription: SubscriptionConfig): View {
        // Only the Standard type is handled; any other type fails this cast.
        val subscriptionType = subscription.type as SubscriptionType.Standard
        val binding = IncludeContentScrollableStandardBinding.bind(LayoutInflater.from(context).inflate(R.layout.include_content_scrollable_standard, parent, false))

        with(binding.contentScrollView) {
            // The observer is read once here, so setScrollObserver must run before createView to
            // reach this scroll view.
            setScrollObserver(this@StandardSubscriptionPage.scrollObserver)

            subscriptionType.backgroundImageResId?.let(::setBackgroundImageResId)
        }

        // Until this is created, onScrolled drops scroll events.
        titleScrollListener = BindingCallback(binding, 0)

        val contentLayout = LinearLayout(context).apply {
            // Full parent width (-1) and height wrapping its content (-2).
            layoutParams = ViewGroup.LayoutParams(-1, -2)
            orientation = LinearLayout.VERTICAL
        }

        // The app image header with its two texts is built only when the orientation is not
        // landscape.
        if (context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            val topContent = LayoutInflater.from(contentLayout.context).inflate(R.layout.include_app_image, contentLayout, false).also(contentLayout::addView)
            val appImageBinding = IncludeAppImageBinding.bind(topContent)

            with(appImageBinding.appIcon) {
                setImageResource(subscriptionType.appImage.resId)

                layoutParams.apply {
                    val appImage = subscriptionType.appImage

                    // Fixed sizes are converted with PixelConverter; WrapContent maps to -2, which
                    // is ViewGroup.LayoutParams.WRAP_CONTENT.
                    height = when (val height = appImage.height) {
                        is Dimension.Fixed -> PixelConverter.toPixels(1, height.size)
                        is Dimension.WrapContent -> -2
                    }

                    width = when (val width = appImage.width) {
                        is Dimension.Fixed -> PixelConverter.toPixels(1, width.size)
                        is Dimension.WrapContent -> -2
                    }
                }.also { appIcon ->
                    layoutParams = appIcon
                }
            }

            with(appImageBinding) {
                subtitleText.apply {
                    // The configured title goes into subtitleText. That view also gets a
                    // BottomOffsetLayoutListener holding this page and the header binding.
                    text = subscriptionType.title.text()

                    viewTreeObserver.addOnGlobalLayoutListener(BottomOffsetLayoutListener(subtitleText, this@StandardSubscriptionPage, appImageBinding))
                }

                titleText.apply {
                    // Visible (0) only when a subtitle resource exists; otherwise GONE (8), so it
                    // takes no space.
                    visibility = if (subscriptionType.subtitleResId != null) 0 else 8

                    subscriptionType.subtitleResId?.let(::setText)

                    // Uses the regular variant of the font named by the theme's font attribute.
                    typeface = contentLayout.context.run {
                        ThemeAttributes.getFont(this, R.attr.font).let { font ->
                            FontLoader.load(this, font, FontFamilies.regular)
                        }
                    }
                }
            }
        }

        val featuresConfig = subscriptionType.featuresConfig

        // Reviews come first, or else features come first, preceded by a 16-unit spacer outside
        // landscape, with reviews after them. Either way the inflated features container is kept
        // for binding and width fitting.
        if (subscriptionType.showReviewsFirst) {
            SubscriptionLayouts.addReviews(contentLayout, subscriptionType)

            featuresContainer = SubscriptionLayouts.inflateFeatures(contentLayout, FeatureLayouts.resolve(featuresConfig.features))
        } else {
            if (context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                contentLayout.addView(Space(context), ViewGroup.LayoutParams(-1, PixelConverter.toPixels(1, 16)))
            }

            featuresContainer = SubscriptionLayouts.inflateFeatures(contentLayout, FeatureLayouts.resolve(featuresConfig.features))

            SubscriptionLayouts.addReviews(contentLayout, subscriptionType)
        }

        // The same layout is both the listener target and the container, so which view the fitter
        // treats as the first child depends on the orientation and order chosen above.
        contentLayout.viewTreeObserver.addOnGlobalLayoutListener(LayoutWidthFitter(contentLayout, contentLayout, this))

        binding.contentContainer.addView(contentLayout)

        return binding.contentScrollView
    }

    override fun setFeatures(features: MultiActionCallback) {
        // Do nothing
    }

    override fun onScrolled(scrollY: Int) {
        titleScrollListener?.invoke(scrollY)
    }

    override fun setScrollObserver(observer: ScrollObserver) {
        this.scrollObserver = observer
    }

    override fun onFeaturesChanged(features: MutableList<Feature>) {
        // Does nothing before createView has stored a features container.
        featuresContainer?.let { SubscriptionLayouts.bindFeatures(it, features) }
    }

    override fun setPlan(plan: ElevationUpdateAction) {
        // Goes through TitleScrollCallbackObserver, so the plan runs at once if a title scroll
        // position is already set.
        this.onTitleScrollPositionReady = plan
    }

    /**
     * afterChange runs after every assignment, even of an equal value, and reads the host's
     * current position. A null new callback is simply not invoked.
     */
    class TitleScrollCallbackObserver(initialValue: ((Int) -> Unit)?, private val host: StandardSubscriptionPage) : ObservableProperty<((Int) -> Unit)?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: ((Int) -> Unit)?, newValue: ((Int) -> Unit)?) {
            val position = host.titleScrollPosition

            if (position != -1) {
                newValue?.invoke(position)
            }
        }
    }

    /**
     * Skips the -1 sentinel. Any other value, including a repeat of the old one, is handed to the
     * current callback if one is set.
     */
    class ScrollPositionObserver(initialValue: Int, private val host: StandardSubscriptionPage) : ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            if (newValue == -1) {
                return
            }

            val callback = host.onTitleScrollPositionReady

            callback?.invoke(newValue)
        }
    }
}
