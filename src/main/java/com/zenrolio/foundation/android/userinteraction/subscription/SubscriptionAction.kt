/*
 * Enumerates the one-off actions the subscription screen can request. Because the interface is
 * sealed, a `when` over it can be exhaustive, and each data class carries the payload its action
 * needs.
 */
package com.zenrolio.foundation.android.userinteraction.subscription

import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.foundation.applicationmanagement.market.Product

internal sealed interface SubscriptionAction {
    /**
     * The offering is nullable, so a purchase can start with only a product.
     */
    data class StartPurchaseAction(
        val product: Product,
        val offering: String?,
    ) : SubscriptionAction

    data object CompletePurchaseAction : SubscriptionAction

    data class ShowNoInternetDialogAction(
        val closeOnDismiss: Boolean,
    ) : SubscriptionAction

    data class ShowFollowupOfferAction(
        val offer: FollowupOffer,
        val productOffering: SubscriptionViewModel.ProductOffering,
        val showTime: Long,
    ) : SubscriptionAction

    data object BackAction : SubscriptionAction
}
