/*
 * Shows one subscription plan as a horizontal button. The init block inflates the layout into this
 * view and sets the fonts once. Each setData call then reads PlanUiModel flags, picks one of
 * several price layouts, fills and toggles the splitPrice, price and installmentPeriod views, and
 * sets minHeight. buildPriceText builds the styled old-price, price and interval line that several
 * of those branches place in splitPrice. In the split-payment branch with priceSizeFix, a one-shot
 * global layout listener later narrows splitPrice's auto-size range, since it needs the price's
 * text size after layout.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import color.withAlpha
import com.zenrolio.foundation.advertising.admob.banner.PixelConverter
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonHorizontalBinding
import com.zenrolio.foundation.android.userinteraction.subscription.view.NoEmojiSupportTextView
import font.FontLoader
import font.FontWeight
import plan.PlanButton
import app.subscription3.PlanUiModel
import theme.resolveColor
import theme.resolveTypeface
import viewbinding.ViewGroupLifecycleProperty
import kotlin.math.min

internal class PlanButtonHorizontal @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlanButton(context, attrs, defStyleAttr) {

    /**
     * Built from this view by the factory, so it must only be read after the init block has
     * inflated the layout into this view.
     */
    private val binding by ViewGroupLifecycleProperty(PlanButtonHorizontalBindingFactory(this))

    override val period: TextView by lazy(LazyThreadSafetyMode.NONE) { binding.period }
    override val progress: View by lazy(LazyThreadSafetyMode.NONE) { binding.progress }
    /**
     * The period label is the primary view here, while the vertical button uses its price view.
     */
    override val primaryView: View by lazy(LazyThreadSafetyMode.NONE) { binding.period }
    private val promotionLabel by lazy(LazyThreadSafetyMode.NONE) { binding.promo }

    /**
     * Height of plan button - if only single price
     */
    private val compactHeight =
        PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 52f)

    /**
     * Height of plan button - if it has an old price
     */
    private val expandedHeight =
        PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_DIP, 68f)

    /**
     * Inflation comes first so the layout's children already exist when initialize runs and when
     * the binding is first read below.
     */
    init {
        checkNotNull(
            LayoutInflater.from(context)
                .inflate(R.layout.view_plan_button_horizontal, this, true)
        )

        super.initialize()

        // One theme font reference gives both weights: SemiBold for the period label and Regular
        // for the price.
        val fontRef = context.resolveTypeface(R.attr.subscription3FontPlan)
        binding.period.setTypeface(
            FontLoader.load(
                context,
                fontRef,
                FontWeight.SemiBold
            )
        )
        binding.price.setTypeface(FontLoader.load(context, fontRef, FontWeight.Regular))
    }

    /**
     * Appends up to three parts in order. For originalPrice "$20", price "$10" and paymentInterval
     * "/month" it yields "$20 $10 /month": "$20" is struck through, "$20 " and "/month" get the
     * secondary color through withAlpha(166), and "$10" is bold in the primary color. A blank or
     * null originalPrice or paymentInterval drops that part. The space after the price is always
     * added.
     */
    fun buildPriceText(uiModel: PlanUiModel): SpannedString {
        val text = SpannableStringBuilder()
        val dimColor =
            context.resolveColor(R.attr.subscription3ColorForegroundSecondary)

        if (!uiModel.originalPrice.isNullOrBlank()) {
            val start = text.length
            text.append(uiModel.originalPrice)
            text.setSpan(
                StrikethroughSpan(),
                start,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // The space is appended after the strikethrough span is set, so the gap is not struck
            // through but still falls inside the dim color span.
            text.append(" ")
            text.setSpan(
                ForegroundColorSpan(dimColor.withAlpha(166)),
                start,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        run {
            val color = context.resolveColor(R.attr.subscription3ColorForegroundPrimary)
            val boldStart = text.length
            text.append(uiModel.price)
            text.setSpan(
                StyleSpan(Typeface.BOLD),
                boldStart,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text.setSpan(
                ForegroundColorSpan(color),
                boldStart,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        text.append(" ")
        if (!uiModel.paymentInterval.isNullOrBlank()) {
            val start = text.length
            text.append(uiModel.paymentInterval)
            text.setSpan(
                ForegroundColorSpan(dimColor.withAlpha(166)),
                start,
                text.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        // Copies the builder into an immutable SpannedString, so later edits to the builder cannot
        // change the text shown.
        return SpannedString(text)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Recomputed on every layout as 30% of the button width, truncated; for example, a width
        // of 1001 px gives 300.
        binding.promo.textResizeThresholdWidth = (width * 0.3).toInt()
    }

    override fun setData(uiModel: PlanUiModel) {
        super.setData(uiModel)
        // While loading, the three price views are hidden, but their texts and the split view are
        // left as they were.
        if (uiModel.loading) {
            binding.splitPrice.isVisible = false
            binding.price.isVisible = false
            binding.installmentPeriod.isVisible = false
        } else if (uiModel.priceSizeFix && !uiModel.isOneTimePayment && !uiModel.paymentInterval.isNullOrEmpty()) {

            // Split payment
            binding.splitPrice.isVisible = true
            // Reached only for a recurring plan with priceSizeFix and a non-empty paymentInterval.
            // splitPrice shows the installment price, bold and about 1.29 times larger, then the
            // installment interval at about 0.86 times. Each part is added only when it is not
            // blank.
            binding.splitPrice.text = SpannedString(SpannableStringBuilder().apply {
                val secondaryColor =
                    context.resolveColor(R.attr.subscription3ColorForegroundSecondary)

                if (!uiModel.installmentPrice.isNullOrBlank()) {
                    val color = secondaryColor.withAlpha(229)
                    val start = length
                    append(uiModel.installmentPrice)
                    setSpan(
                        RelativeSizeSpan(1.2857143f),
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(color),
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The separating space is added only when an installment price was written.
                    append(" ")
                }

                if (!uiModel.installmentPaymentInterval.isNullOrBlank()) {
                    val color = secondaryColor.withAlpha(166)
                    val start = length
                    append(uiModel.installmentPaymentInterval)
                    setSpan(
                        RelativeSizeSpan(0.85714287f),
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(color),
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            })
            // In this branch, price and installmentPeriod show the full price and its interval,
            // not the installment values.
            binding.price.isVisible = true
            binding.price.text = uiModel.price
            binding.installmentPeriod.isVisible = true
            binding.installmentPeriod.text = uiModel.paymentInterval

            // Every call that reaches this branch registers a new listener, and each listener
            // removes itself after the next global layout.
            binding.price.viewTreeObserver.addOnGlobalLayoutListener(
                PlanButtonHorizontalAutoSizeListener(
                    view = binding.price,
                    subscriptionButton = this
                )
            )
        } else {
            // The discount flag takes precedence. Only split and splitPrice are changed here, so
            // price and installmentPeriod keep the visibility set by an earlier call.
            if (uiModel.oneTimeSubscriptionDiscount) {
                binding.split.isVisible = false
                binding.splitPrice.text = buildPriceText(uiModel)
                binding.splitPrice.isVisible = true
            } else if (uiModel.isOneTimePayment && uiModel.showForeverPrice) {
                // This is for a one-time plan with showForeverPrice: only the price view stays
                // visible, and it shows installmentPrice rather than price.
                binding.splitPrice.isVisible = false
                binding.installmentPeriod.isVisible = false
                binding.price.isVisible = true
                binding.price.text = uiModel.installmentPrice
            } else {
                // This is only true for recurring plans. For example, price "$9.99" equal to
                // installmentPrice "$9.99" sets it, which hides splitPrice below and puts price
                // into the price view.
                val hidePeriod =
                    !uiModel.isOneTimePayment && (uiModel.price == uiModel.installmentPrice || uiModel.priceSizeFix)
                if (uiModel.showInstallmentPrice) {
                    binding.split.isVisible = true

                    // Split payment
                    binding.splitPrice.isVisible = !hidePeriod
                    // One-time plans hide both price and installmentPeriod. installmentPeriod also
                    // stays hidden when the installment interval is blank.
                    binding.price.isVisible = !uiModel.isOneTimePayment
                    binding.installmentPeriod.isVisible =
                        !uiModel.isOneTimePayment && !uiModel.installmentPaymentInterval.isNullOrBlank()
                    binding.splitPrice.text = buildPriceText(uiModel)
                    binding.price.text = if (hidePeriod) uiModel.price else uiModel.installmentPrice
                    binding.installmentPeriod.text = uiModel.installmentPaymentInterval
                } else {
                    binding.split.isVisible = false
                    // Full payment
                    binding.splitPrice.isVisible = true
                    binding.price.isVisible = false
                    binding.installmentPeriod.isVisible = false
                    // The price and installmentPeriod texts are still assigned while hidden, so a
                    // later visibility change shows current values.
                    binding.splitPrice.text = buildPriceText(uiModel)
                    binding.price.text = if (hidePeriod) uiModel.price else uiModel.installmentPrice
                    binding.installmentPeriod.text = uiModel.installmentPaymentInterval
                }
            }
        }
        // Any non-null originalPrice, even a blank one, selects the 68dp height; otherwise 52dp is
        // used.
        minHeight =
            if (uiModel.originalPrice != null) expandedHeight else compactHeight
    }

    fun setPromotionData(promotionStyle: PromotionStyle?) {
        // A null style hides the label and leaves the style it had before.
        promotionLabel.isVisible = promotionStyle != null
        promotionStyle?.let(promotionLabel::setStyle)
    }

    /**
     * Tunes splitPrice's auto-size bounds once layout has given the price view its final text
     * size.
     */
    private class PlanButtonHorizontalAutoSizeListener(
        private val view: View,
        private val subscriptionButton: PlanButtonHorizontal
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removed first so the adjustment runs only once for each registration.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            view as NoEmojiSupportTextView

            // This is true when the price text size, in pixels, is below 18sp converted to pixels.
            val minPriceTextSize = subscriptionButton.binding.price.textSize < PixelConverter.toPixels(
                TypedValue.COMPLEX_UNIT_SP,
                18f
            )

            if (minPriceTextSize) {

                // Example with 1sp = 2px: a 30px price is below 36px, so secondary = 30 - 6 =
                // 24px. A 28px splitPrice then gives minimum = 24.
                val secondary =
                    subscriptionButton.binding.price.textSize - PixelConverter.toPixels(
                        TypedValue.COMPLEX_UNIT_SP,
                        3f
                    )

                val minimum = min(
                    secondary,
                    subscriptionButton.binding.splitPrice.textSize
                ).toInt()

                // Auto-size is switched off before the new uniform configuration is applied.
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    subscriptionButton.binding.splitPrice,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
                // The range runs from 1sp up to the computed minimum, which is raised to 2sp if it
                // is smaller, in steps of 1sp. All values are passed in pixels.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    subscriptionButton.binding.splitPrice,
                    PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_SP, 1f),
                    if (minimum < PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_SP, 2f)) {
                        PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_SP, 2f)
                    } else {
                        minimum
                    },
                    PixelConverter.toPixels(TypedValue.COMPLEX_UNIT_SP, 1f),
                    TypedValue.COMPLEX_UNIT_PX
                )
            }
        }

    }
}
