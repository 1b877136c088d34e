package app.subscription3

import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanBadge
import com.zenrolio.foundation.applicationmanagement.market.RecurrenceType

/**
 * One plan as the store priced it: display price, price in currency units, the price before a
 * discount, recurrence, trial days and badge.
 */
data class PlanModel(
    val price: String,
    val rawPrice: Double,
    val originalPrice: String?,
    val recurrenceType: RecurrenceType,
    val trialDays: Int,
    val badge: PlanBadge?,
    val oneTimeSubscriptionDiscount: Boolean,
    val sku: String,
) {
    companion object {
        /**
         * No plan in this slot.
         */
        val EMPTY = PlanModel("", 0.0, null, RecurrenceType.NONE, 0, null, false, "")
    }
}
