package app.subscription.ui

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import layouts.DiscountSubscriptionLayoutView
import layouts.DynamicSubscriptionLayoutView
import layouts.StandardSubscriptionView
import layouts.VerticalStandardLayoutView
import layouts.WinBackSubscriptionLayoutView
import products.Orientation
import screen.SubscriptionLayout

internal class PriceLayoutProvider(val config: SubscriptionConfig) {
    /**
     * Each layout view is built on first use and then reused. NONE mode has no locking, so use
     * these from one thread only.
     */
    private val verticalLayout by lazy(LazyThreadSafetyMode.NONE) { VerticalStandardLayoutView() }

    private val standardLayout by lazy(LazyThreadSafetyMode.NONE) { StandardSubscriptionView() }

    private val discountLayout by lazy(LazyThreadSafetyMode.NONE) { DiscountSubscriptionLayoutView() }

    private val winBackLayout by lazy(LazyThreadSafetyMode.NONE) { WinBackSubscriptionLayoutView() }

    var selectedLayout: SubscriptionLayout? = null

    fun layoutFor(type: SubscriptionType): DynamicSubscriptionLayoutView {
        val widget = when (type) {
            is SubscriptionType.Standard -> {
                // A Standard plan gets the vertical view only for a VERTICAL slot; any other
                // orientation gets the standard view.
                if (type.slot.orientation == Orientation.VERTICAL) {
                    verticalLayout
                } else {
                    standardLayout
                }
            }

            is SubscriptionType.Discount -> discountLayout

            is SubscriptionType.WinBack -> winBackLayout
        }

        return widget
    }
}
