/*
 * Draws a one-line rounded promo badge whose fill colour, text colour, icon and text follow a
 * PromotionStyle. setStyle applies the style and turns on uniform auto-sizing between 10sp and
 * 12sp. onLayout and onMeasure then handle text that still doesn't fit: onLayout shortens a
 * Discount label, and onMeasure drops the Special crown icon. onSizeChanged clears the stored
 * style and reapplies it in a posted runnable, so the fallbacks are worked out again for the new
 * size. The reported height never shrinks, which keeps the badge's height steady as the text size
 * changes.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.view.PromotionStyle.Discount
import com.zenrolio.foundation.android.userinteraction.subscription.view.PromotionStyle.Popular
import com.zenrolio.foundation.android.userinteraction.subscription.view.PromotionStyle.Special
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import dimens.Dimens
import fonts.FontStyle
import fonts.TypefaceLoader
import formatting.NumberFormats
import theme.ThemeColors
import kotlin.math.max
import kotlin.math.roundToInt

class PromoLabel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Kept so setStyle can change the fill colour of the installed shape drawable.
     */
    private val background: MaterialShapeDrawable
    /**
     * defaultTextSize and minTextSize are in pixels and bound the auto-size range; minTextSize
     * also tells onLayout when shrinking is exhausted.
     */
    private val defaultTextSize: Int = Dimens.toPx(TypedValue.COMPLEX_UNIT_SP, 12)
    private val minTextSize: Int = Dimens.toPx(TypedValue.COMPLEX_UNIT_SP, 10)

    /**
     * Largest height measured so far; onMeasure always reports this value.
     */
    private var maxMeasuredHeight: Int = 0

    /**
     * Last applied style, null until setStyle first succeeds and briefly while onSizeChanged
     * reapplies it.
     */
    private var style: PromotionStyle? = null

    init {
        // Corner radius and the other dp values here use the system display metrics rather than
        // the context's.
        val cornerSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics)
        val shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(cornerSize)
        val material = MaterialShapeDrawable(shapeAppearanceModel)
        background = material
        setBackground(material)

        val horizontalPadding = Dimens.toPx(TypedValue.COMPLEX_UNIT_DIP, 6)
        val verticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, Resources.getSystem().displayMetrics).roundToInt()
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        setGravity(Gravity.CENTER)
        setTypeface(TypefaceLoader.load(context, FontStyle.SEMIBOLD))
        setEllipsize(TextUtils.TruncateAt.END)
        setIncludeFontPadding(false)
        setLines(1)
        setElevation(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics))
        setCompoundDrawablePadding(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, Resources.getSystem().displayMetrics).roundToInt())
    }

    fun setStyle(style: PromotionStyle) {
        val context = getContext()
        // A call made while the label is not visible returns before the style is recorded.
        if (visibility != View.VISIBLE) return

        // An equal style is ignored, so text, autosize and icon are not reapplied. A Special icon
        // dropped in onMeasure comes back after a different style is set or the size changes.
        if (this.style == style) return

        this.style = style
        val fillColorAttr = when (style) {
            is Special -> R.attr.colorPromoSpecial
            is Popular -> R.attr.colorPromoPopular
            is Discount -> R.attr.colorPromoDiscount
        }
        background.setFillColor(ThemeColors.resolveColorStateList(context, fillColorAttr))

        val textColorAttr = when (style) {
            is Special -> R.attr.colorPromoSpecialText
            is Popular -> R.attr.colorPromoPopularText
            is Discount -> R.attr.colorPromoDiscountText
        }
        setTextColor(ThemeColors.resolveColorStateList(context, textColorAttr))

        // Only Special shows the crown in the start slot; any other style clears that slot.
        val iconRes = if (style is Special) {
            checkNotNull(ContextCompat.getDrawable(context, R.drawable.ic_drawable_crown))
        } else {
            null
        }
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])

        val labelText = when (style) {
            is Special -> context.getString(R.string.label_special)
            is Popular -> context.getString(R.string.label_popular)
            is Discount -> context.getString(R.string.label_discount, style.percent)
        }

        updateText(labelText, toEnableAutoSize = true)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // When the discount label doesn't fit even at the minimum size, fall back to the short "-N%" form
        if (style is Discount) {
            val textWidth = paint.measureText(text, 0, text.length)
            val textMaxWidth = measuredWidth - paddingRight - paddingLeft
            // textSize at or below minTextSize means auto-size already shrank as far as allowed.
            // For example, with percent 20 and text 80 px wide in 60 px, the label becomes "-20%"
            // at the fixed default size.
            if (textWidth > textMaxWidth && textSize <= minTextSize) {
                updateText("-" + NumberFormats.get().format((style as Discount).percent) + "%", false)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, a measure of 30 px followed by 24 px still reports 30 px.
        maxMeasuredHeight = max(maxMeasuredHeight, measuredHeight)
        setMeasuredDimension(measuredWidth, maxMeasuredHeight)
        // Drops the icon when the text doesn't fit
        if (style is Special) {
            // The comparison uses the measured width minus horizontal padding, just as onLayout
            // does.
            val textWidth = paint.measureText(text, 0, text.length)
            val textMaxWidth = measuredWidth - paddingRight - paddingLeft
            if (textWidth > textMaxWidth) {
                setCompoundDrawablesRelativeWithIntrinsicBounds(null, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
            }
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Posting defers the reapply until after the current layout pass, and setting style to
        // null first gets past setStyle's equal-style check, so colours, icon, text and auto-size
        // are all set again.
        post {
            val current = style ?: return@post
            if (visibility != View.VISIBLE) return@post
            style = null
            setStyle(current)
        }
    }

    /**
     * With auto-size, the text size moves in 1 px steps from minTextSize to defaultTextSize;
     * without it, auto-size is off and the size is fixed at defaultTextSize.
     */
    private fun updateText(text: String, toEnableAutoSize: Boolean) {
        if (toEnableAutoSize) {
            // From API 27 the TextViewCompat helper is used; below that, AppCompatTextView's own
            // auto-size methods are called.
            if (Build.VERSION.SDK_INT >= 27) {
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, minTextSize, defaultTextSize, 1, 0)
            } else {
                setAutoSizeTextTypeUniformWithConfiguration(minTextSize, defaultTextSize, 1, 0)
            }
        } else {
            if (Build.VERSION.SDK_INT >= 27) {
                TextViewCompat.setAutoSizeTextTypeWithDefaults(this, 0)
            } else {
                setAutoSizeTextTypeWithDefaults(0)
            }
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel value of defaultTextSize.
            setTextSize(0, defaultTextSize.toFloat())
        }
        setText(text)
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }

}
