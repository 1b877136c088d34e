/*
 * Supplies a TrialProducts placeholder whose first, second and third products all resolve to
 * DefaultPurchases.first on each access. As a Parcelize object, it parcels no state.
 */
package com.zenrolio.foundation.android.userinteraction.subscription.model

import com.zenrolio.foundation.applicationmanagement.market.Product
import config.DefaultPurchases
import kotlinx.parcelize.Parcelize

@Parcelize
data object EmptyTrialProducts : TrialProducts {
    override val first: Product
        get() = DefaultPurchases.first
    override val second: Product
        get() = DefaultPurchases.first
    override val third: Product
        get() = DefaultPurchases.first
}
