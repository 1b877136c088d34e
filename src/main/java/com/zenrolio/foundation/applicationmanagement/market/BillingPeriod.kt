package com.zenrolio.foundation.applicationmanagement.market

private const val DAY_MILLIS = 86400000L

/**
 * One billing period of the subscription in milliseconds: 7 days for a week, 30 days a month.
 */
fun getBillingPeriodMillis(product: Product.Subscription): Long = when (product) {
    is Product.Subscription.Weekly -> 7 * DAY_MILLIS
    else -> SubscriptionMonths.toMonths(product) * 30 * DAY_MILLIS
}
