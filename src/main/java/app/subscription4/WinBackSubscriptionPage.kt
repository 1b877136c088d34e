/*
 * Builds the win-back offer page. A frame centers one inflated layout and caps its height. The
 * layout holds a title, a button text, a carousel that is filled outside landscape, and a message
 * whose discount is shown in the accent color. createView stores the binding and a scroll callback
 * built around the frame. onScrolled forwards offsets to that callback, so scrolls are dropped
 * until createView has run.
 */
package app.subscription4

import android.content.Context
import android.content.res.Configuration
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.subscription.SubscriptionCallbacks
import app.screen.createScreenConfig
import app.theme.ThemeAttributes
import app.font.FontFamilies
import app.font.FontLoader
import app.transition.FadeAnimator
import app.animation.EaseInterpolator
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.IncludeWinBackBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import subscription.ui.NumberFormatCache

class WinBackSubscriptionPage : SubscriptionPage {
    private var scrollListener: SubscriptionCallbacks? = null
    private var binding: IncludeWinBackBinding? = null

    private val fadeAnimator = FadeAnimator()
        .apply { setDuration(220L) }
        .setInterpolator(EaseInterpolator())

    override fun createView(context: Context, parent: FrameLayout, subscription: SubscriptionConfig): View {
        // Only the WinBack type is handled; any other type fails this cast.
        val content = subscription.type as SubscriptionType.WinBack

        return CenteredFrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(-1, -1)

            // Built around the new frame before its child is added; onScrolled forwards every
            // offset to it.
            scrollListener = SubscriptionCallbacks(this, 1)

            // Inflated without attaching, so the layout params are generated for this frame, then
            // added and bound.
            val binding = LayoutInflater.from(context)
                .inflate(R.layout.include_win_back, this, false)
                .also(::addView)
                .run(IncludeWinBackBinding::bind)

            // The title, button and message texts all use the bold variant of the theme font.
            val font = ThemeAttributes.getFont(context, R.attr.font)

            binding.titleText.typeface = FontLoader.load(context, font, FontFamilies.bold)

            binding.buttonText.typeface = FontLoader.load(context, font, FontFamilies.bold)

            binding.messageText.typeface = FontLoader.load(context, font, FontFamilies.bold)

            val string = SpannableStringBuilder().apply {
                val decimalFormat = NumberFormatCache.getNumberFormat()
                val discountPercent = content.discountPercent
                val discount = decimalFormat.format(discountPercent)
                val contentText = context.getString(R.string.restore_win_back_banner_description, discountPercent)

                // Checks which side of the formatted number the sign sits on in the localized
                // text, e.g. "30%" versus "%30".
                val percentString = if (contentText.contains(discount + "%")) {
                    discount + "%"
                } else {
                    "%" + discount
                }

                // The text must contain percentString. When it appears twice, everything from the
                // first start to the last end is highlighted. For a text like "Get 30% off", start
                // is 4 and end is 7.
                val startIndex = contentText.indexOf(percentString)
                val endIndex = contentText.lastIndexOf(percentString) + percentString.length

                append(contentText.substring(0, startIndex))

                // Highlights the discount with the accent color
                val accentSpan = ForegroundColorSpan(ThemeAttributes.getColor(context, R.attr.accentColor))
                // Captured before appending, so the span covers exactly the appended percent text.
                // INCLUSIVE_EXCLUSIVE extends the color to text inserted at its start but not at
                // its end.
                val spanStart = length
                append(contentText.substring(startIndex, endIndex))
                setSpan(accentSpan, spanStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                append(contentText.substring(endIndex))
            }

            binding.messageText.text = SpannedString(string)

            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // GONE (8) in landscape, so the carousel takes no space and its items are set only
                // in other orientations.
                binding.carousel.visibility = 8
            } else {
                binding.carousel.setItems(content.features)
            }

            this@WinBackSubscriptionPage.binding = binding
        }
    }

    override fun onScrolled(scrollY: Int) {
        scrollListener?.invoke(scrollY)
    }

    // Centers its single child vertically and limits the child's height
    class CenteredFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
        private val maxHeight = PixelConverter.toPixels(1, createScreenConfig(context).maxContentHeight)

        /**
         * Lays out only child 0, across the padded width and centered in the padded height. With
         * 1000 px available, a 600 px child and paddingTop 0, top is 200. A child taller than the
         * space gets a negative top.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            val startX = left + paddingLeft
            val startY = top + paddingTop
            val endX = right - paddingRight
            val endY = bottom - paddingBottom
            val availableHeight = endY - startY

            getChildAt(0).let { child ->
                val top = (availableHeight - child.measuredHeight) / 2 + paddingTop

                child.layout(startX, top, endX, top + child.measuredHeight)
            }
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            // super measures the child first. Only a child taller than maxHeight is measured
            // again, with an exact height of maxHeight and the frame's own width spec, e.g. from
            // 950 px down to 800 px. The frame keeps the size super gave it.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)

            getChildAt(0).let { child ->
                if (child.measuredHeight > maxHeight) {
                    child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY))
                }
            }
        }
    }
}
