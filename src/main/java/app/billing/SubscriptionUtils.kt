package app.billing

import com.zenrolio.foundation.applicationmanagement.market.Product
import v4.j_2
import v4.j_2.b_2
import v4.j_2.d_2

/**
 * Returns null unless type d is "subs", the product is a Subscription and h is non-empty.
 */
internal fun j_2.pickSubscriptionOffer(product: Product): d_2? {
    if (d != "subs" || product !is Product.Subscription) {
        return null
    }
    val availableOffers = h ?: return null
    if (availableOffers.isEmpty()) {
        return null
    }
    val discountedOffers = availableOffers.filter { it.getDiscountedPhase() != null }
    // Offers with a discounted phase win; among them a free intro phase beats the lowest minimum.
    if (discountedOffers.isNotEmpty()) {
        return discountedOffers.firstOrNull { it.hasFreeIntroPhase() }
            ?: discountedOffers.minByOrNull { it.b.a.getMinimumPrice() }
    }
    return availableOffers.firstOrNull { it.hasFreeIntroPhase() }
        ?: availableOffers.minByOrNull { it.b.a.getMinimumPrice() }
}

internal fun d_2.getDiscountedPhase(): b_2? =
    b.a.getDiscountedPhase()

private fun ArrayList<b_2>.getDiscountedPhase(): b_2? {
    // First find all paid discounted pricing phases, then return the first one with a non-zero price.
    return filter { it.f == 2 && it.e != 0 } // Only look at discounted paid periods.
        .firstOrNull { it.b != 0L }
}

/**
 * Throws NoSuchElementException when every b is 0, and that propagates out of the minByOrNull
 * calls above.
 */
internal fun ArrayList<b_2>.getMinimumPrice(): Long {
    filter { it.b != 0L }.minByOrNull { it.b }?.apply { return b }
    throw NoSuchElementException()
}

internal fun d_2.getFreeTrialPhase(): b_2? =
    b.a.getFreeTrialPhase()

private fun ArrayList<b_2>.getFreeTrialPhase(): b_2? {
    // Uses f == 1 and e == 0, unlike the f == 2, b == 0 test in hasFreeIntroPhase.
    return firstOrNull { it.f == 1 && it.e == 0 }
}

/**
 * Determines the length in days of the billing period of the first recurring phase with a zero price,
 * counting a month as 30 days and a year as 365 days.
 *
 * @return the number of days, or 0 if there is no such phase or its billing period can't be parsed.
 */
internal fun d_2.getBillingPeriodDays(): Int {
    val phases = b.a
    val billingPeriodPhase = phases.firstOrNull { it.f == 2 && it.b == 0L }
        ?: return 0
    val billingPeriodValue = billingPeriodPhase.d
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
internal fun d_2.hasFreeIntroPhase(): Boolean {
    val phases = b.a
    if (phases.isEmpty()) {
        return false
    }

    return phases.any { it.f == 2 && it.b == 0L }
}
