package com.zenrolio.foundation.android.userinteraction.subscription

import app.store.Sku
import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * Pairs products with the store's details: price, price in micros, the price before a store
 * discount and the trial days. A product the store has no details for is left out.
 */
class OfferingMapper {
    internal fun createOfferings(products: List<Product>, skus: List<Sku>): List<SubscriptionViewModel.ProductOffering> =
        products.mapNotNull { product ->
            skus.firstOrNull { it.productId == product.productId }?.let { sku ->
                SubscriptionViewModel.ProductOffering(product, sku.trialDays, sku.price, sku.priceMicros, sku.originalPrice)
            }
        }
}
