package com.zenrolio.foundation.android.userinteraction.subscription

import app.store.DocumentStore
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.zenrolio.foundation.applicationmanagement.market.RecurrenceType

/** The store id, as the paywall's events name it. */
internal val Product.sku: String
    get() = productId

/** How often the product is paid. */
internal val Product.period: RecurrenceType
    get() = when (this) {
        is Product.Purchase -> RecurrenceType.Lifetime
        is Product.Subscription.Weekly -> RecurrenceType.Subscription(DocumentStore.Week)
        is Product.Subscription.Monthly -> RecurrenceType.Subscription(DocumentStore.Month)
        is Product.Subscription.Trimonthly -> RecurrenceType.Subscription(DocumentStore.Quarter)
        is Product.Subscription.Semiannual -> RecurrenceType.Subscription(DocumentStore.HalfYear)
        is Product.Subscription.Annual -> RecurrenceType.Subscription(DocumentStore.Year)
    }
