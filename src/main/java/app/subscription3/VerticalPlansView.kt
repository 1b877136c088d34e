/*
 * Inflates the vertical plan layout into this view and exposes its three buttons to
 * PlanSelectorLayout. Unlike the horizontal layout, it passes each promotion style straight to its
 * button rather than handling labels here.
 */
package app.subscription3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlansVerticalBinding
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromotionStyle
import viewbinding.ViewGroupBinder
import viewbinding.ViewGroupLifecycleProperty

/**
 * Vertical Layout Version
 */
internal class VerticalPlansView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PlanSelectorLayout(context, attrs, defStyleAttr) {

    private val binding by ViewGroupLifecycleProperty { ViewGroupBinder(ViewPlansVerticalBinding::class.java).bind(this) }

    /**
     * Looked up from the binding on first access without synchronization and cached afterwards.
     */
    override val planButton1 by lazy(LazyThreadSafetyMode.NONE) { binding.button1 }
    override val planButton2 by lazy(LazyThreadSafetyMode.NONE) { binding.button2 }
    override val planButton3 by lazy(LazyThreadSafetyMode.NONE) { binding.button3 }

    init {
        // Attached to this view, which the binding and button lookups rely on.
        checkNotNull(LayoutInflater.from(this.context).inflate(2131558634, this, true))
    }

    override fun bindPlans(
        promotionStyle1: PromotionStyle?,
        promotionStyle2: PromotionStyle?,
        promotionStyle3: PromotionStyle?
    ) {
        // Null styles are passed through unchanged; each button's setPromotionData decides how to
        // show a missing promotion.
        planButton1.setPromotionData(promotionStyle1)
        planButton2.setPromotionData(promotionStyle2)
        planButton3.setPromotionData(promotionStyle3)
    }
}
