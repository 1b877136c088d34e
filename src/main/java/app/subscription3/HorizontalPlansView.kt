/*
 * Inflates the horizontal plan layout into this view and exposes its three buttons to
 * PlanSelectorLayout. bindPlans then shows or hides each button's promo label, depending on
 * whether a promotion style was given, and styles the labels that are shown.
 */
package app.subscription3

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ViewPlansHorizontalBinding
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromotionStyle
import viewbinding.ViewGroupBinder
import viewbinding.ViewGroupLifecycleProperty

/**
 * Horizontal Layout Version
 */
internal class HorizontalPlansView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : PlanSelectorLayout(context, attrs, defStyleAttr) {

    /**
     * Wrapped by ViewGroupLifecycleProperty and bound against this view, so it can only find
     * children after the init block below has inflated them.
     */
    private val binding by ViewGroupLifecycleProperty { ViewGroupBinder(ViewPlansHorizontalBinding::class.java).bind(this) }

    /**
     * Each button is looked up on first access without synchronization and cached, so later reads
     * return the same instance.
     */
    override val planButton1 by lazy(LazyThreadSafetyMode.NONE) { binding.button1 }
    override val planButton2 by lazy(LazyThreadSafetyMode.NONE) { binding.button2 }
    override val planButton3 by lazy(LazyThreadSafetyMode.NONE) { binding.button3 }

    init {
        // The inflated layout is attached to this view, so the binding and button properties read
        // children added here.
        checkNotNull(LayoutInflater.from(this.context).inflate(2131558633, this, true))
    }

    override fun bindPlans(
        promotionStyle1: PromotionStyle?,
        promotionStyle2: PromotionStyle?,
        promotionStyle3: PromotionStyle?
    ) {
        with(binding) {
            // Visibility is set before setStyle because PromoLabel.setStyle returns early when the
            // label is not VISIBLE. A null style hides the label and leaves its previous style
            // stored.
            button1PromoLabel.isVisible = promotionStyle1 != null
            promotionStyle1?.let { button1PromoLabel.setStyle(it) }

            button2PromoLabel.isVisible = promotionStyle2 != null
            promotionStyle2?.let { button2PromoLabel.setStyle(it) }

            button3PromoLabel.isVisible = promotionStyle3 != null
            promotionStyle3?.let { button3PromoLabel.setStyle(it) }
        }
    }
}
