/*
 * Single-line promotion badge whose subclasses decide the text, how it is applied and the
 * background. setStyle stores a style, then applies the background, a theme-resolved text color,
 * an optional start icon and the formatted text. A size change re-applies the text with animation
 * on a later frame, using the stored style. The measured height only grows, so the badge keeps its
 * tallest size when its text changes. configure sets padding, centering, font and single-line
 * ellipsizing, and subclasses can extend it.
 */
package app.subscription3

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromotionStyle
import com.zenrolio.foundation.android.userinteraction.subscription.R
import font.FontFamilies
import font.FontLoader
import kotlin.math.roundToInt
import theme.ThemeAttributes

abstract class PromoLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var promotionStyle: PromotionStyle? = null

    /**
     * Converted to pixels once per instance; subclasses may override these sizes.
     */
    open val maxTextSize = PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_SP, 12)
    open val minTextSize = PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_SP, 10)
    open val horizontalPadding = PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 6)

    /**
     * Used as explicit icon bounds, 9 by 13 dp, for the BestOffer start drawable.
     */
    open val compoundDrawableBounds =
        Rect(0, 0, PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 9), PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 13))

    abstract fun applyText(text: String, withAnimation: Boolean)

    abstract fun formatPromotionText(promotionStyle: PromotionStyle): String

    abstract fun setBackgroundInternal(promotionStyle: PromotionStyle)

    /**
     * Tallest height measured so far; it never decreases while this view lives.
     */
    private var maxMeasuredHeight = 0

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Posted so the text is applied after layout settles at the new size. If no style has been
        // set yet, the posted block exits without changing anything.
        post { applyText(formatPromotionText(promotionStyle ?: return@post), withAnimation = true) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Example: a measurement of 40 px followed by one of 32 px reports 40 px both times.
        maxMeasuredHeight = maxOf(maxMeasuredHeight, measuredHeight)
        setMeasuredDimension(measuredWidth, maxMeasuredHeight)
    }

    open fun configure() {
        // Vertical padding is converted with the system display metrics, while horizontal padding
        // comes from PixelConverter.
        val verticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).roundToInt()
        updatePadding(left = horizontalPadding, right = horizontalPadding, top = verticalPadding, bottom = verticalPadding)
        gravity = Gravity.CENTER

        typeface = FontLoader.create(context, ThemeAttributes.resolveTypeface(context, R.attr.subscription3FontPlan), FontFamilies.ProximaNovaSemiBold)

        ellipsize = TextUtils.TruncateAt.END
        includeFontPadding = false

        setLines(1)
    }

    fun setStyle(promotionStyle: PromotionStyle) {
        // Styles equal to the stored one are skipped, and so is any call while the label is
        // hidden. A hidden label keeps its old style, so it needs another call after it becomes
        // visible.
        if (visibility != VISIBLE || this.promotionStyle == promotionStyle) return

        this.promotionStyle = promotionStyle

        setBackgroundInternal(promotionStyle)

        // Theme attribute holding the text color for each promotion style
        val textColorAttr = when (promotionStyle) {
            is PromotionStyle.Popular -> R.attr.colorPromoPopularText
            is PromotionStyle.Discount -> R.attr.colorPromoDiscountText
            is PromotionStyle.BestOffer -> R.attr.colorPromoSpecialText
        }
        // The text color is resolved from the current theme each time a new style is set.
        setTextColor(ThemeAttributes.resolveColor(context, textColorAttr))
        setCompoundDrawableInternal(promotionStyle)
        applyText(formatPromotionText(promotionStyle), true)
    }

    private fun setCompoundDrawableInternal(promotionStyle: PromotionStyle) {
        val startDrawable = if (promotionStyle is PromotionStyle.BestOffer) {
            // Bounds are set explicitly because setCompoundDrawablesRelative uses the drawable's
            // own bounds. Other styles pass null, which clears any earlier icon.
            checkNotNull(ContextCompat.getDrawable(context, 2131231240)).apply { bounds = compoundDrawableBounds }
        } else null
        setCompoundDrawablesRelative(startDrawable, null, null, null)
    }

    companion object {
        const val BASE_VALUE = 0
    }
}
