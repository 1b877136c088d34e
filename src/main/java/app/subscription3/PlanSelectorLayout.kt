/*
 * Lays out three plan buttons in a frame; each subclass supplies the buttons and binds the
 * promotion styles to them. After setOnPlanSelected, a tap on a button reports that button's slot
 * to the listener. select marks one slot's button as selected and clears the other two.
 */
package app.subscription3

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.subscription.ProductSlot
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromotionStyle
import plan.PlanButton

/**
 * The three plan buttons of the paywall. A tap selects the tapped plan and reports its slot.
 */
abstract class PlanSelectorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    abstract val planButton1: PlanButton
    abstract val planButton2: PlanButton
    abstract val planButton3: PlanButton

    @JvmField
    var onPlanSelected: ((ProductSlot) -> Unit)? = null

    abstract fun bindPlans(promotionStyle1: PromotionStyle?, promotionStyle2: PromotionStyle?, promotionStyle3: PromotionStyle?)

    fun setOnPlanSelected(listener: (ProductSlot) -> Unit) {
        onPlanSelected = listener
        planButton1.setOnClickListener { onPlanSelected?.invoke(ProductSlot.FIRST) }
        planButton2.setOnClickListener { onPlanSelected?.invoke(ProductSlot.SECOND) }
        planButton3.setOnClickListener { onPlanSelected?.invoke(ProductSlot.THIRD) }
    }

    fun button(slot: ProductSlot): PlanButton = when (slot) {
        ProductSlot.FIRST -> planButton1
        ProductSlot.SECOND -> planButton2
        ProductSlot.THIRD -> planButton3
    }

    /** Marks the selected slot's button. */
    fun select(slot: ProductSlot) {
        // select(SECOND) leaves FIRST unselected, SECOND selected and THIRD unselected, so exactly
        // one button ends up selected.
        ProductSlot.entries.forEach { button(it).isSelected = it == slot }
    }
}
