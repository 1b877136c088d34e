package app.billing

import com.zenrolio.foundation.applicationmanagement.market.Product
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.PricingPhase
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails

/**
 * Returns null unless productType is "subs", the product is a Subscription and it has offers.
 */
internal fun ProductDetails.pickSubscriptionOffer(product: Product): SubscriptionOfferDetails? {
    if (productType != "subs" || product !is Product.Subscription) {
        return null
    }
    val availableOffers = subscriptionOfferDetails ?: return null
    if (availableOffers.isEmpty()) {
        return null
    }
    val discountedOffers = availableOffers.filter { it.getDiscountedPhase() != null }
    // Offers with a discounted phase win; among them a free intro phase beats the lowest minimum.
    if (discountedOffers.isNotEmpty()) {
        return discountedOffers.firstOrNull { it.hasFreeIntroPhase() }
            ?: discountedOffers.minByOrNull { it.pricingPhases.pricingPhaseList.getMinimumPrice() }
    }
    return availableOffers.firstOrNull { it.hasFreeIntroPhase() }
        ?: availableOffers.minByOrNull { it.pricingPhases.pricingPhaseList.getMinimumPrice() }
}

internal fun SubscriptionOfferDetails.getDiscountedPhase(): PricingPhase? =
    pricingPhases.pricingPhaseList.getDiscountedPhase()

private fun List<PricingPhase>.getDiscountedPhase(): PricingPhase? {
    // First find all paid discounted pricing phases, then return the first one with a non-zero price.
    return filter { it.recurrenceMode == 2 && it.billingCycleCount != 0 } // Only look at discounted paid periods.
        .firstOrNull { it.priceAmountMicros != 0L }
}

/**
 * Throws NoSuchElementException when every price is 0, and that propagates out of the minByOrNull
 * calls above.
 */
internal fun List<PricingPhase>.getMinimumPrice(): Long {
    filter { it.priceAmountMicros != 0L }.minByOrNull { it.priceAmountMicros }?.apply { return priceAmountMicros }
    throw NoSuchElementException()
}

internal fun SubscriptionOfferDetails.getRegularPricePhase(): PricingPhase? =
    pricingPhases.pricingPhaseList.getRegularPricePhase()

private fun List<PricingPhase>.getRegularPricePhase(): PricingPhase? {
    // The infinite recurring phase (recurrence mode 1, no cycle count) carries the regular price.
    return firstOrNull { it.recurrenceMode == 1 && it.billingCycleCount == 0 }
}

/**
 * Determines the length in days of the billing period of the first recurring phase with a zero price,
 * counting a month as 30 days and a year as 365 days.
 *
 * @return the number of days, or 0 if there is no such phase or its billing period can't be parsed.
 */
internal fun SubscriptionOfferDetails.getFreeTrialDays(): Int {
    val phases = pricingPhases.pricingPhaseList
    val billingPeriodPhase = phases.firstOrNull { it.recurrenceMode == 2 && it.priceAmountMicros == 0L }
        ?: return 0
    val billingPeriodValue = billingPeriodPhase.billingPeriod
        ?: return 0
    // Unanchored, so only the first match counts: "P2W" gives 14, "P1M" 30, "P1Y2M" 365.
    val matchResult = Regex("P(\\d+?)([DWMY])", RegexOption.IGNORE_CASE).find(billingPeriodValue)
        ?: return 0
    if (matchResult.groupValues.size < 3) {
        return 0
    }
    val groups = matchResult.groupValues
    // Digit runs too long for an Int make toIntOrNull null, giving 0.
    val number = groups[1].toIntOrNull() ?: return 0
    val unit = when (groups[2].lowercase()) {
        "d" -> 1
        "w" -> 7
        "m" -> 30
        "y" -> 365
        else -> return 0
    }
    return number * unit
}

/**
 * Verifies if a free introduction phase exists for the product
 */
internal fun SubscriptionOfferDetails.hasFreeIntroPhase(): Boolean {
    val phases = pricingPhases.pricingPhaseList
    if (phases.isEmpty()) {
        return false
    }

    return phases.any { it.recurrenceMode == 2 && it.priceAmountMicros == 0L }
}
