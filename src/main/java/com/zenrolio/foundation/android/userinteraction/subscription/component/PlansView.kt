/*
 * Shows up to three plan buttons, matched to offerings by position, and tracks which one is
 * selected. Clicks and setOfferings both go through selectButton. selectButton clears every
 * button, marks one, switches the notices by product kind, refreshes the trial texts and reports
 * the offering to onPlanSelectedListener. selectedPlanIndex is read from the buttons' selected
 * flags, so it reflects whatever selectButton last set. Until setOfferings supplies offerings,
 * clicks change no selection.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import binding.ViewGroupBinder
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlansBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.ProductOffering
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import display.screenSize
import screen.AspectRatio
import theme.resolveColorAttribute
import viewbinding.viewBinding

@SuppressLint("ViewConstructor")
internal class PlansView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding by viewBinding { ViewGroupBinder(ViewPlansBinding::class.java).bind(this) }

    // Index 0, 1 and 2 belong to the first, second and third button.
    private var offerings = listOf<ProductOffering>()

    var onPlanSelectedListener: ((ProductOffering) -> Unit)? = null

    var onPlanClickedListener: (() -> Unit)? = null

    init {
        // Inflates the plan buttons into this view before the click listeners below reach them
        // through binding.
        LayoutInflater.from(context).inflate(R.layout.view_plans, this, true)

        // The clicked listener fires before the selection guard, so it fires even for a button
        // that has no offering.
        binding.first.setOnClickListener {
            onPlanClickedListener?.invoke()
            selectButton(binding.first)
        }
        binding.second.setOnClickListener {
            onPlanClickedListener?.invoke()
            selectButton(binding.second)
        }
        binding.third.setOnClickListener {
            onPlanClickedListener?.invoke()
            selectButton(binding.third)
        }

        // On narrow screens the middle plan's proportions depend on the screen's shape
        val screenSize = context.screenSize
        // On narrow screens, a height ratio above the golden ratio gives the middle button the
        // taller 95:110 shape; otherwise it gets 95:81.
        if (screenSize.widthOrientation < 600) {
            binding.second.updateLayoutParams<LayoutParams> {
                dimensionRatio =
                    if (screenSize.heightOrientation > AspectRatio.GOLDEN_RATIO) {
                        "95:110"
                    } else {
                        "95:81"
                    }
            }
        }
    }

    internal fun setOfferings(
        trialLength: Int,
        offerings: List<ProductOffering>,
    ) {
        // An equal list returns early, which keeps the user's selection. A new trialLength alone
        // then changes nothing.
        if (this.offerings == offerings) return

        this.offerings = offerings
        // With fewer than three offerings the button texts are left as they were.
        if (offerings.size >= 3) {
            binding.first.priceText = offerings[0].priceText
            binding.second.priceText = offerings[1].priceText
            binding.third.priceText = offerings[2].priceText
            binding.first.planText = offerings[0].duration
            binding.second.planText = offerings[1].duration
            binding.third.planText = offerings[2].duration
        }
        // The middle plan is the default choice. With fewer than two offerings the guard in
        // selectButton skips it and no button is selected.
        selectButton(binding.second)
        binding.discount.isVisible = true
        binding.discount.text = context.getString(R.string.it_s_on_us_days_free_trial, trialLength)

        val shapeDrawable =
            MaterialShapeDrawable(
                ShapeAppearanceModel()
                    .withCornerSize(RelativeCornerSize(0.5f)),
            )
        val colorStateList = ColorStateList.valueOf(context.resolveColorAttribute(R.attr.colorPrimary))
        shapeDrawable.fillColor = colorStateList
        binding.discount.background = shapeDrawable
    }

    // Gives -1 when no button is selected.
    val selectedPlanIndex: Int
        get() =
            listOf(
                binding.first,
                binding.second,
                binding.third,
            ).indexOfFirst { it.isSelected }

    private fun selectButton(button: PlanButton) {
        // Example: with two offerings, the third button has index 2, which is not below 2, so its
        // click is ignored.
        if (listOf(binding.first, binding.second, binding.third).indexOf(button) < offerings.size) {
            binding.first.isSelected = false
            binding.second.isSelected = false
            binding.third.isSelected = false
            button.isSelected = true
            // A Subscription hides noticeForever and a Purchase hides notice. Any other product
            // kind leaves both visible.
            binding.noticeForever.isInvisible = offerings[selectedPlanIndex].product is Product.Subscription
            binding.notice.isInvisible = offerings[selectedPlanIndex].product is Product.Purchase
            setTrial(offerings[selectedPlanIndex].freeTrialLengthInDays)
            onPlanSelectedListener?.invoke(offerings[selectedPlanIndex])
        }
    }

    private fun setTrial(trialDays: Int) {
        binding.notice.text =
            context.getString(
                R.string.then_price_per_length_html,
                trialDays,
            )
        // This reads selectedPlanIndex, so it must run after the new button is marked selected.
        binding.trialText.onPlanSelectedListener(offerings[selectedPlanIndex])
    }
}
