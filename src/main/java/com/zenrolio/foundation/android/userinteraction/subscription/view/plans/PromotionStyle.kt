/*
 * A closed set of label styles. Only Discount carries a value, which both labels put into their
 * text.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.view.plans

sealed interface PromotionStyle {
    data object Popular : PromotionStyle
    data class Discount(val value: Int) : PromotionStyle
    data object BestOffer : PromotionStyle
}
