/*
 * Shows three plan buttons, each with a regular and a discounted price, and keeps one of them
 * selected. setOfferings stores two offering lists, fills the button texts when both lists have at
 * least three entries, selects the middle button and fixes the trial label's line count.
 * selectPlan clears all three selections, marks the given button, toggles the two notices by
 * product type, updates the trial text and reports the matching discount offering to
 * onPlanSelectedListener. The button position (first, second, third) is used as the index into
 * both lists, so the lists must be ordered the same way.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewDiscountPlansBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.applicationmanagement.market.Product
import device.deviceDetector
import display.AspectRatio
import inflater.BindingInflater
import viewbinding.viewBinding
import java.util.Locale

public class DiscountPlansView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding by viewBinding { BindingInflater(ViewDiscountPlansBinding::class.java).bind(this) }

    private var offerings = emptyList<ProductOffering>()
    /**
     * Starts as the same empty list, so selectPlan does nothing until setOfferings supplies
     * non-empty lists.
     */
    private var discountOfferings = offerings

    /**
     * Receives the entry from the discount list at the selected button's position, not the regular
     * offering.
     */
    public var onPlanSelectedListener: ((ProductOffering) -> Unit)? = null

    init {
        // Inflates the layout into this view before the binding is used, so the click wiring below
        // can find the three buttons.
        checkNotNull(LayoutInflater.from(context).inflate(R.layout.view_discount_plans, this, true))

        with(binding) {
            first.setOnClickListener { selectPlan(first) }
            second.setOnClickListener { selectPlan(second) }
            third.setOnClickListener { selectPlan(third) }
        }

        val deviceDetector = context.deviceDetector
        // On narrow devices only the middle button's ratio changes: "95:81" below ULTRA_WIDE,
        // otherwise "95:110". The params are assigned back so the layout picks up the change.
        if (deviceDetector.smallestWidth < 600) {
            with(binding.second) {
                val params = layoutParams as LayoutParams
                params.dimensionRatio = when {
                    deviceDetector.aspectRatio < AspectRatio.ULTRA_WIDE -> "95:81"
                    else -> "95:110"
                }
                layoutParams = params
            }
        }
    }

    private fun getSelectedPlanIndex(): Int {
        val buttons = with(binding) {
            arrayOf(first, second, third)
        }
        // Returns -1 when no button is selected, so callers must select a button before they index
        // the lists with this value.
        return buttons.indexOfFirst(DiscountPlanButton::isSelected)
    }

    private fun setTrial(trial: Int) {
        binding.notice.text = context.getString(R.string.unlimited_free_trial, trial)
        binding.trialText.onPlanSelectedListener.invoke(discountOfferings[getSelectedPlanIndex()])
    }

    public fun selectPlan(button: DiscountPlanButton) {
        // Both lists must be non-empty. Before setOfferings runs, clicks are ignored.
        if (discountOfferings.isNotEmpty() && offerings.isNotEmpty()) {
            with(binding) {
                first.isSelected = false
                second.isSelected = false
                third.isSelected = false

                button.isSelected = true

                // A Subscription hides noticeForever and a Purchase hides notice. Any other
                // product type leaves both notices visible.
                noticeForever.isInvisible = discountOfferings[getSelectedPlanIndex()].product is Product.Subscription
                notice.isInvisible = discountOfferings[getSelectedPlanIndex()].product is Product.Purchase
            }
            setTrial(discountOfferings[getSelectedPlanIndex()].trialDays)
            onPlanSelectedListener?.invoke(discountOfferings[getSelectedPlanIndex()])
        }
    }

    public fun setOfferings(offerings: List<ProductOffering>, discountOfferings: List<ProductOffering>) {
        // List == compares contents, so passing equal lists again skips the reselection and the
        // line-count work.
        if (offerings != this.offerings || discountOfferings != this.discountOfferings) {
            this.offerings = offerings
            this.discountOfferings = discountOfferings

            // If either list has fewer than three entries, the button texts keep their previous
            // values, but the selection below still runs.
            if (offerings.size >= 3 && discountOfferings.size >= 3) {
                with(binding) {
                    first.priceText = offerings[0].priceText
                    second.priceText = offerings[1].priceText
                    third.priceText = offerings[2].priceText

                    first.discountPriceText = discountOfferings[0].priceText
                    second.discountPriceText = discountOfferings[1].priceText
                    third.discountPriceText = discountOfferings[2].priceText

                    first.planText = offerings[0].planText
                    second.planText = offerings[1].planText
                    third.planText = offerings[2].planText
                }
            }

            // The middle button is the default, so index 1 of the discount list is reported to the
            // listener.
            selectPlan(binding.second)

            val language = Locale.getDefault().language.lowercase(Locale.ROOT)
            when {
                // For German, Hungarian and Polish the trial label is fixed at two lines up front.
                // Other languages are measured after layout.
                language.startsWith("de") || language.startsWith("hu") || language.startsWith("pl") -> {
                    binding.trialText.setLines(2)
                }
                else -> binding.trialText.let { label ->
                    // After layout, fix the line count to what the text needs
                    label.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            // The listener removes itself first, so it runs once per setOfferings
                            // call.
                            label.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            // Pins the height at the measured count. For example, text that wraps
                            // to 3 lines gets setLines(3). Single-line text is left unchanged.
                            if (binding.trialText.lineCount > 1) {
                                binding.trialText.setLines(binding.trialText.lineCount)
                            }
                        }
                    })
                }
            }
        }
    }
}
