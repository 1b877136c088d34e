/*
 * Picks the layout view that renders a subscription screen for a given type. Each of the four
 * layouts is created on first request and reused after that. renderUiState always forwards state
 * to the layout for config.type. The class also records the last scroll position and holds a
 * selected layout and an insets applier.
 */
package app.subscription.ui

import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import layouts.DiscountSubscriptionLayoutView
import layouts.DynamicSubscriptionLayoutView
import layouts.StandardSubscriptionView
import layouts.VerticalStandardLayoutView
import layouts.WinBackSubscriptionLayoutView
import plans.Orientation
import app.subscription.InsetsPaddingApplier
import app.subscription2.SubscriptionUiState

internal class PriceLayoutProvider(val config: SubscriptionConfig) {
    /**
     * LazyThreadSafetyMode.NONE skips locking, so these layouts must only be touched from a single
     * thread.
     */
    private val verticalLayout by lazy(LazyThreadSafetyMode.NONE) { VerticalStandardLayoutView() }

    private val standardLayout by lazy(LazyThreadSafetyMode.NONE) { StandardSubscriptionView() }

    private val discountLayout by lazy(LazyThreadSafetyMode.NONE) { DiscountSubscriptionLayoutView() }

    private val winBackLayout by lazy(LazyThreadSafetyMode.NONE) { WinBackSubscriptionLayoutView() }

    var selectedLayout: DynamicSubscriptionLayoutView? = null

    /** Keeps the content clear of the navigation bar. */
    var insetsPaddingApplier: InsetsPaddingApplier? = null

    /** The content's last scroll position. */
    var scrollY = 0
        /**
         * Only onScrollChanged writes this value.
         */
        private set

    fun onScrollChanged(scrollY: Int) {
        this.scrollY = scrollY
    }

    fun renderUiState(state: SubscriptionUiState) {
        // The target is chosen from config.type, not from the state, so state always goes to the
        // configured layout.
        layoutFor(config.type).renderUiState(state)
    }

    fun layoutFor(type: SubscriptionType): DynamicSubscriptionLayoutView {
        val widget = when (type) {
            is SubscriptionType.Standard -> {
                // Standard splits on orientation: VERTICAL gets the vertical layout, and any other
                // orientation gets the standard one.
                if (type.layoutConfig.orientation == Orientation.VERTICAL) {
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
