package app.subscription.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.subscription3.HorizontalPlansView
import app.subscription3.PlanSelectorLayout
import app.subscription3.VerticalPlansView
import plans.Orientation
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import plans.InstallmentPriceDisplay

/** Builds the plan selector of the price block; [planSelector] is the last one built. */
internal class PlansFactory {
    var planSelector: PlanSelectorLayout? = null
        private set

    /** Plans stacked for a Standard type laid out VERTICAL, side by side otherwise. */
    fun createView(context: Context, parent: ViewGroup, config: SubscriptionConfig): View {
        val type = config.type
        val stacked = type is SubscriptionType.Standard && type.layoutConfig.orientation == Orientation.VERTICAL
        return (if (stacked) VerticalPlansView(context) else HorizontalPlansView(context)).also { planSelector = it }
    }
}

/** Builds the row offering the configured instalment product; a tap calls [onClick]. */
internal class InstallmentFactory {
    var onClick: () -> Unit = {}

    fun createView(context: Context, parent: ViewGroup, config: SubscriptionConfig): View = TextView(context).apply {
        val product = (config.type.productsConfig as InstallmentPriceDisplay).installmentProduct
        text = product?.productId
        setOnClickListener { onClick() }
    }
}
