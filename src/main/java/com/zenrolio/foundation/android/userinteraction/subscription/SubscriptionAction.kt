package com.zenrolio.foundation.android.userinteraction.subscription

import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * Sealed, so a `when` over actions must cover every case; adding an action forces each exhaustive
 * consumer to handle it.
 */
internal sealed interface SubscriptionAction {
    data class StartPurchase(
        val product: Product,
        val offering: String?,
    ) : SubscriptionAction

    data object CompletePurchase : SubscriptionAction

    data class ShowNoInternetDialog(
        val closeActivity: Boolean,
    ) : SubscriptionAction

    data class ShowFollowupOffer(
        val followupOffer: FollowupOffer,
        val productOffering: SubscriptionViewModel.ProductOffering,
        val subscriptionActivityShowTime: Long,
    ) : SubscriptionAction

    data object Back : SubscriptionAction
}
