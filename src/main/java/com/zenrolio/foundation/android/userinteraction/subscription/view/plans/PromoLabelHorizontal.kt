/*
 * Draws a promotion label whose text takes one of two sizes and whose background is a diagonal
 * gradient with two opposite corners rounded. In init, the three gradient colour sets are read
 * from the PromoLabel styleable before the base configure() runs. applyText picks a size with
 * resizeText and then sets the text. resizeText compares the measured text width with
 * textResizeThresholdWidth, and ThresholdObserver re-runs that check on the current text whenever
 * the threshold is assigned. setBackgroundInternal maps the style to its colour set and builds a
 * new GradientDrawable on each call.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.zenrolio.foundation.advertising.admob.banner.dimensionToPixels
import com.zenrolio.foundation.android.userinteraction.subscription.R
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import app.subscription3.PromoLabel
import units.dimensionToPx

internal class PromoLabelHorizontal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : PromoLabel(context, attrs, defStyleAttr) {
    /**
     * Width in pixels that the measured text must stay below to keep maxTextSize. With the
     * starting value 0, no text width is below it, so text gets minTextSize until a larger value
     * is assigned.
     */
    var textResizeThresholdWidth by ThresholdObserver(0, this)

    /**
     * Gradient colours for each style. These defaults are replaced in init, where getColors throws
     * if an attribute is absent.
     */
    private var popularColors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)
    private var discountColors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)
    private var bestOfferColors = intArrayOf(Color.RED, Color.GREEN, Color.BLUE)

    override val maxTextSize = dimensionToPixels(TypedValue.COMPLEX_UNIT_SP, 14f)
    override val minTextSize = dimensionToPixels(TypedValue.COMPLEX_UNIT_SP, 12f)

    override val horizontalPadding = dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 10f)

    override val compoundDrawableBounds =
        Rect(
            0,
            0,
            dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 10f),
            dimensionToPixels(TypedValue.COMPLEX_UNIT_DIP, 15f)
        )

    /**
     * Recomputed on every access from the default locale rather than from the view's own layout
     * direction. Radii come as x/y pairs of an 8dp radius converted to pixels, and RTL mirrors the
     * left-to-right corners.
     */
    private val backgroundCornerRadiusArray: FloatArray
        get() {
            val radius = dimensionToPx(TypedValue.COMPLEX_UNIT_DIP, 8f)
            val layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())

            return if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                floatArrayOf(
                    radius, radius, // top-left
                    0f, 0f, // top-right
                    radius, radius, // bottom-right
                    0f, 0f // bottom-left
                )
            } else {
                floatArrayOf(
                    0f, 0f, // top-left
                    radius, radius, // top-right
                    0f, 0f, // bottom-right
                    radius, radius // bottom-left
                )
            }
        }

    init {
        // defStyleAttr and defStyleRes are 0 here, so the constructor's defStyleAttr plays no part
        // in resolving these colours.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.PromoLabel,
            0,
            0
        ).apply {
            popularColors = getColors(this, R.styleable.PromoLabel_popularColors)
            discountColors = getColors(this, R.styleable.PromoLabel_discountColors)
            bestOfferColors = getColors(this, R.styleable.PromoLabel_bestOfferColors)

            // Recycled only after all three reads, because getColors reads from this array.
            recycle()
        }

        configure()

        // 4dp converted with the system display metrics and rounded to whole pixels.
        compoundDrawablePadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }

    override fun formatPromotionText(style: PromotionStyle) = when (style) {
        is PromotionStyle.Popular -> context.getString(R.string.promo_label_popular)
        is PromotionStyle.Discount -> context.getString(R.string.promo_label_discount, style.value)
        is PromotionStyle.BestOffer -> context.getString(R.string.promo_best_offer)
    }

    /**
     * The autoSize flag is not read here. The size comes only from resizeText, which measures the
     * new text with the current paint before it is shown.
     */
    override fun applyText(text: String, autoSize: Boolean) {
        resizeText(text)
        setText(text)
    }

    /**
     * Reads one colour attribute as a gradient colour list. A missing resource makes check throw
     * IllegalStateException. An integer array reference is returned as it is. A colour becomes a
     * two-entry array of that same colour, so the gradient draws as a flat fill. Any other type
     * throws through error().
     */
    private fun getColors(attrs: TypedArray, styleable: Int): IntArray {
        val id = attrs.getResourceId(styleable, -1)
        check(id != -1) {
            "Specify \"app:promoColors\""
        }

        return when (attrs.getType(styleable)) {
            TypedValue.TYPE_REFERENCE -> {
                attrs.resources.getIntArray(id)
            }

            TypedValue.TYPE_INT_COLOR_ARGB8,
            TypedValue.TYPE_INT_COLOR_RGB8,
            TypedValue.TYPE_INT_COLOR_ARGB4,
            TypedValue.TYPE_INT_COLOR_RGB4 -> {
                @ColorInt val color = ContextCompat.getColor(context, id)
                intArrayOf(color, color)
            }

            else -> error("Unable to resolve promo color")
        }
    }

    private fun resizeText(text: CharSequence) {
        // The measurement uses the current paint, so it depends on the text size already set. For
        // example, with a threshold of 200 a width of 180 gives maxTextSize, while 200 or more
        // gives minTextSize.
        val textWidth = paint.measureText(text, 0, text.count())
        if (textResizeThresholdWidth > textWidth) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
        } else {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize.toFloat())
        }
    }

    override fun setBackgroundInternal(style: PromotionStyle) {
        val colors = when (style) {
            is PromotionStyle.Popular -> popularColors
            is PromotionStyle.Discount -> discountColors
            is PromotionStyle.BestOffer -> bestOfferColors
        }

        // BL_TR runs the colours from bottom-left to top-right. Corner radii are read again from
        // the current locale each time.
        background = GradientDrawable(GradientDrawable.Orientation.BL_TR, colors).apply {
            cornerRadii = backgroundCornerRadiusArray
        }
    }

    /**
     * Delegate that re-runs resizeText on the label's current text after every assignment, even
     * when the new value equals the old. This lets the size follow the threshold without another
     * applyText call.
     */
    private class ThresholdObserver(
        initialValue: Int,
        private val label: PromoLabelHorizontal
    ) : ObservableProperty<Int>(initialValue) {

        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            label.resizeText(label.text)
        }
    }
}
