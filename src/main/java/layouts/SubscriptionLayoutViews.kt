/*
 * Builds the scrollable middle of the paywall screen for each paywall type. Each subclass's
 * createView casts the config's type to its own SubscriptionType and assembles a column of text
 * views through column and text. The scrolling subclasses wrap that column in a NestedScrollView
 * and report its scroll offset to three listeners. renderUiState later fills the features and
 * footnote views that the last column call created, so it only has an effect after createView.
 */
package layouts

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.subscription2.SubscriptionUiState
import app.subscription2.addReviews
import app.subscription2.bindFeatures
import app.subscription2.inflateFeatures
import com.zenrolio.foundation.android.userinteraction.subscription.model.DiscountBlockConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import java.text.DateFormat

/** A paywall content whose header scrolls under the app bar. */
interface ScrollingSubscriptionLayout {
    fun setOnHeaderScrolled(listener: (Int) -> Unit)
    fun setOnContentScrolled(listener: (Int) -> Unit)
}

/**
 * The content between the app bar and the prices block of one paywall variant.
 */
abstract class DynamicSubscriptionLayoutView {
    /**
     * Receives the raw scroll offset from the scrolling variants; the win-back layout never calls
     * it.
     */
    protected var scrollListener: (Int) -> Unit = {}
    protected var appBarHeightPx = 0
    /**
     * Set by column; a second column call replaces both views, and renderUiState then fills the
     * newest ones.
     */
    private var featuresView: LinearLayout? = null
    private var footnoteView: TextView? = null

    fun setOnScrollChanged(listener: (Int) -> Unit) {
        scrollListener = listener
    }

    abstract fun createView(context: Context, parent: FrameLayout, config: SubscriptionConfig): View

    /** The content starts below the app bar. */
    open fun setAppBarHeight(height: Int) {
        appBarHeightPx = height
    }

    /** Shows the plan features and footnote the state carries. */
    fun renderUiState(state: SubscriptionUiState) {
        // Before createView has built a column there is nothing to fill, so the state is dropped,
        // not queued.
        val features = featuresView ?: return
        // Clearing first makes each new state replace the list instead of adding to it.
        features.removeAllViews()
        for (feature in state.planFeatures) {
            features.addView(text(features.context, "✓ $feature", 16f))
        }
        footnoteView?.let {
            it.text = state.planFootnote
            // Only a null footnote hides the view; any other value, even an empty one, makes it
            // visible.
            it.visibility = if (state.planFootnote == null) View.GONE else View.VISIBLE
        }
    }

    /** A vertical column with the title, the features list and the footnote. */
    protected fun column(context: Context, title: CharSequence, vararg header: View): LinearLayout =
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 16 dp converted to pixels by hand: at a density of 2.0 that is 32 px on every side.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            // Header views go above the title, which is how the discount layouts put their percent
            // first.
            header.forEach(::addView)
            // The tag lets scrolling find the title later and measure how far it has moved under
            // the app bar.
            addView(text(context, title, 24f).apply { setTypeface(typeface, Typeface.BOLD); tag = TITLE_TAG })
            featuresView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }.also(::addView)
            footnoteView = text(context, "", 12f).apply { visibility = View.GONE }.also(::addView)
        }

    protected fun text(context: Context, value: CharSequence, sizeSp: Float) = TextView(context).apply {
        text = value
        textSize = sizeSp
        gravity = Gravity.CENTER_HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        const val TITLE_TAG = "subscription_title"
    }
}

/** A scrolling column: its title's distance under the app bar is reported as the header scroll. */
abstract class ScrollingLayoutView : DynamicSubscriptionLayoutView(), ScrollingSubscriptionLayout {
    private var onHeaderScrolled: (Int) -> Unit = {}
    private var onContentScrolled: (Int) -> Unit = {}
    private var scrollView: NestedScrollView? = null

    override fun setOnHeaderScrolled(listener: (Int) -> Unit) {
        onHeaderScrolled = listener
    }

    override fun setOnContentScrolled(listener: (Int) -> Unit) {
        onContentScrolled = listener
    }

    override fun setAppBarHeight(height: Int) {
        super.setAppBarHeight(height)
        // Top padding with clipToPadding off lets the content start below the app bar yet scroll
        // under it. If this runs before createView, scrollView is null and nothing is padded,
        // because scrolling does not read appBarHeightPx.
        scrollView?.let { it.setPadding(it.paddingLeft, height, it.paddingRight, it.paddingBottom) }
    }

    protected fun scrolling(context: Context, content: LinearLayout): NestedScrollView = NestedScrollView(context).apply {
        clipToPadding = false
        isFillViewport = true
        addView(content)
        // Looked up once; the content must come from column, which always tags its title.
        val title = content.findViewWithTag<View>(TITLE_TAG)
        setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            scrollListener(scrollY)
            onContentScrolled(scrollY)
            // The header offset is how far the scroll has passed the title's bottom. For a title
            // at top 100 px and 60 px tall, it is -160 at rest and reaches 0 when scrollY is 160.
            onHeaderScrolled(scrollY - title.top - title.height)
        })
        scrollView = this
    }
}

/** Standard paywall, plans side by side: title, the features list, then the users' reviews carousel. */
open class StandardSubscriptionView : ScrollingLayoutView() {
    override fun createView(context: Context, parent: FrameLayout, config: SubscriptionConfig): View {
        // The cast throws ClassCastException if the config carries another paywall type.
        val type = config.type as SubscriptionType.Standard
        val content = column(context, type.title.provideTitle())
        val features = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Index 1 puts these features right after the title (index 0) and before the list that
        // renderUiState fills and the footnote.
        content.addView(features, 1)
        features.inflateFeatures(type.features.size).bindFeatures(type.features)
        features.addReviews(type)
        return scrolling(context, content)
    }
}

/** Standard paywall, plans stacked: the same content. */
class VerticalStandardLayoutView : StandardSubscriptionView()

/** Discount paywall: the discount and its end date above the title. */
class DiscountSubscriptionLayoutView : ScrollingLayoutView() {
    override fun createView(context: Context, parent: FrameLayout, config: SubscriptionConfig): View {
        val block = (config.type as SubscriptionType.Discount).discountBlockConfig
        val percent = text(context, "-${block.discount}%", 40f).apply { setTypeface(typeface, Typeface.BOLD) }
        // The end date is written in the default locale's default date style.
        val ends = text(context, DateFormat.getDateInstance().format(block.endDate), 14f)
        // Only Advanced blocks carry expiry colours; other blocks keep the text view's defaults.
        if (block is DiscountBlockConfig.Advanced) {
            ends.setTextColor(block.expiryTextColor)
            ends.setBackgroundColor(block.expiryBackgroundColor)
        }
        // The percent and end date are passed as header views, so they stand above the title.
        return scrolling(context, column(context, config.type.title.provideTitle(), percent, ends))
    }
}

/** Win-back paywall: a centred title and the discount offered to a returning user. */
class WinBackSubscriptionLayoutView : DynamicSubscriptionLayoutView() {
    override fun createView(context: Context, parent: FrameLayout, config: SubscriptionConfig): View {
        val type = config.type as SubscriptionType.WinBack
        val percent = text(context, "-${type.discountPercent}%", 40f).apply { setTypeface(typeface, Typeface.BOLD) }
        // There is no scroll view here: the column is centred in a frame, and none of the scroll
        // listeners is ever called.
        return FrameLayout(context).apply {
            addView(column(context, type.title.provideTitle(), percent),
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }
}
