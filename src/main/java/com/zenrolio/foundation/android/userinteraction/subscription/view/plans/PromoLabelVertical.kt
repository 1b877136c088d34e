/*
 * Shows a promotion label with a rounded, theme-coloured shape background and elevation,
 * optionally auto-sizing its text between minTextSize and maxTextSize. After measure and layout it
 * checks whether the text overflows the width inside the padding. For BestOffer the start drawable
 * is then dropped, and for a Discount already at the smallest size the text is replaced by a short
 * percentage form. One shape drawable is created lazily and reused, with only its fill colour
 * changed per style.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.widget.TextViewCompat
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import formatting.format
import kotlin.math.roundToInt
import app.subscription3.PromoLabel
import themes.resolveColor

internal class PromoLabelVertical @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : PromoLabel(context, attrs, defStyleAttr) {

    /**
     * Built on first use and shared by all later style changes. LazyThreadSafetyMode.NONE adds no
     * synchronisation to that first access.
     */
    private val backgroundDrawable by lazy(LazyThreadSafetyMode.NONE) {
        MaterialShapeDrawable().apply {
            shapeAppearanceModel = ShapeAppearanceModel.builder(
                context,
                R.style.ShapeAppearance_User_Interaction,
                R.style.ShapeAppearance_User_Interaction
            ).build()
        }
    }

    init {
        configure()

        // 3dp in pixels from the system display metrics. Elevation takes a float, while the
        // padding below is rounded to whole pixels.
        elevation = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f,
            Resources.getSystem().displayMetrics
        )
        compoundDrawablePadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            3f,
            Resources.getSystem().displayMetrics
        ).roundToInt()
    }

    override fun formatPromotionText(style: PromotionStyle) = when (style) {
        is PromotionStyle.Popular -> context.getString(R.string.promo_label_popular)
        is PromotionStyle.Discount -> context.getString(
            R.string.promo_label_discount_vertical,
            style.value
        )

        is PromotionStyle.BestOffer -> context.getString(R.string.promo_best_offer)
    }

    /**
     * With autoSize, the TextView scales uniformly in 1px steps between minTextSize and
     * maxTextSize. Without it, auto-size is switched off first so it cannot override the fixed
     * maxTextSize set next.
     */
    override fun applyText(text: String, autoSize: Boolean) {
        if (autoSize) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this,
                /* autoSizeMinTextSize = */ minTextSize,
                /* autoSizeMaxTextSize = */ maxTextSize,
                /* autoSizeStepGranularity = */ 1,
                /* unit = */ TypedValue.COMPLEX_UNIT_PX
            )
        } else {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(
                this,
                TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
            )
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())
        }

        setText(text)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        val promoStyle = promotionStyle
        if (promoStyle is PromotionStyle.Discount) {
            val textWidth = paint.measureText(text, 0, text.count())
            val availableWidth = measuredWidth - (paddingLeft + paddingRight)
            // Text is shortened only once the size can go no smaller. The replacement is applied
            // with autoSize false, so the size jumps to maxTextSize. For example, Discount(30)
            // becomes "-", then 30 as formatted by format(), then "%". The check stays false on
            // later layouts unless maxTextSize is not above minTextSize.
            if (textWidth > availableWidth && textSize <= minTextSize) {
                applyText(
                    text = "-${promoStyle.value.format()}%",
                    autoSize = false
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only BestOffer drops its drawable on overflow. The width used is the one just measured,
        // which still included the start drawable.
        if (promotionStyle !is PromotionStyle.BestOffer) return

        val textWidth = paint.measureText(text, 0, text.count())
        val availableWidth = measuredWidth - (paddingLeft + paddingRight)
        if (textWidth > availableWidth) {
            /**
             *  If the text does not fit into the available width, the start drawable is removed.
             * */
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                /* start = */ null,
                /* top = */ compoundDrawablesRelative[1],
                /* end = */ compoundDrawablesRelative[2],
                /* bottom = */ compoundDrawablesRelative[3]
            )
        }
    }

    /**
     * Maps each style to a theme colour attribute and repaints the shared drawable with it.
     */
    override fun setBackgroundInternal(style: PromotionStyle) {
        val attrId = when (style) {
            is PromotionStyle.Popular -> R.attr.colorSecondaryContainer
            is PromotionStyle.Discount -> R.attr.colorErrorContainer
            is PromotionStyle.BestOffer -> R.attr.colorPrimaryContainer
        }

        backgroundDrawable.fillColor = context.resolveColor(attrId)
        background = backgroundDrawable
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
