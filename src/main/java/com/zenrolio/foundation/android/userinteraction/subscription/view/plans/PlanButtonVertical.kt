/*
 * Shows one subscription plan as a vertical button. The init block inflates the layout, sets three
 * font weights and strikes through the original price once. setData then toggles and fills the
 * price and original-price views from each PlanUiModel.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlanButtonVerticalBinding
import font.FontLoader
import font.FontWeight
import plan.PlanButton
import app.subscription3.PlanUiModel
import theme.resolveTypeface
import viewbinding.ViewGroupLifecycleProperty

internal class PlanButtonVertical @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlanButton(context, attrs, defStyleAttr) {

    private val binding by ViewGroupLifecycleProperty(PlanButtonVerticalBindingFactory(this))

    override val period: TextView by lazy(LazyThreadSafetyMode.NONE) { binding.period }

    override val progress: View by lazy(LazyThreadSafetyMode.NONE) { binding.progress }

    /**
     * Unlike the horizontal button, the price view, not the period label, is the primary view
     * here.
     */
    override val primaryView: View by lazy(LazyThreadSafetyMode.NONE) { binding.price }


    /**
     * The layout must be inflated before initialize and before the binding is read, so the bound
     * children exist.
     */
    init {
        checkNotNull(
            LayoutInflater.from(context)
                .inflate(R.layout.view_plan_button_vertical, this, true)
        )

        super.initialize()

        val fontRef = context.resolveTypeface(R.attr.subscription3FontPlan)
        binding.period.setTypeface(FontLoader.load(context, fontRef, FontWeight.Medium))
        binding.price.setTypeface(FontLoader.load(context, fontRef, FontWeight.Regular))
        binding.originalPrice.setTypeface(FontLoader.load(context, fontRef, FontWeight.SemiBold))
        // The original price takes the price view's paint flags plus strike-through, so it keeps
        // the same text rendering flags and is crossed out.
        binding.originalPrice.paintFlags = binding.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun setData(uiModel: PlanUiModel) {
        super.setData(uiModel)
        binding.price.isGone = uiModel.loading
        // The original price is shown only when not loading and originalPrice is non-null; a blank
        // value still makes it visible. Both texts are assigned even while loading.
        binding.originalPrice.isVisible = !uiModel.loading && uiModel.originalPrice != null
        binding.price.text = uiModel.price
        binding.originalPrice.text = uiModel.originalPrice
    }
}
