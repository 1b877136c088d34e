package pricing

import com.zenrolio.foundation.applicationmanagement.market.Product
import com.zenrolio.foundation.applicationmanagement.market.SubscriptionMonths

/**
 * The price before a [percent] discount, written like [displayPrice]: 4.99 at 50 % gives 9.98.
 * Null for 100 % or more.
 */
fun formatOriginalPrice(percent: Int, priceMicros: Long, displayPrice: String): String? {
    if (percent >= 100) return null
    return formatPrice(priceMicros / 1E06 * 100.0 / (100 - percent), priceMicros, displayPrice)
}

/** How many periods of [base] fit in one period of [product]: a year over a month is 12. */
fun periodRatio(product: Product.Subscription, base: Product.Subscription): Double =
    months(product) / months(base)

private fun months(product: Product.Subscription): Double = when (product) {
    is Product.Subscription.Weekly -> 12.0 / 52
    else -> SubscriptionMonths.toMonths(product).toDouble()
}
