package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

/**
 * The label over a plan: popular, best offer or a discount in percent.
 */
sealed interface PlanBadge {
    data object Popular : PlanBadge
    data object BestOffer : PlanBadge
    data class Discount(val percent: Int) : PlanBadge
}
