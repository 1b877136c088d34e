package com.zenrolio.foundation.android.userinteraction.subscription.model

import app.subscription.ProductSlot
import com.zenrolio.foundation.applicationmanagement.market.Product
import products.DefaultPurchases
import products.ProductList

/** The promotion of a slot. */
fun SubscriptionType.getPromotion(slot: ProductSlot): Promotion? = promotionAt(this, slot)

/** The trial products, or placeholders in every slot when the type has none. */
fun SubscriptionType.getTrialProducts(): ProductList =
    trialProducts ?: ProductList(DefaultPurchases.Purchase, DefaultPurchases.Purchase, DefaultPurchases.Purchase)

fun promotionAt(type: SubscriptionType, slot: ProductSlot): Promotion? = when (slot) {
    ProductSlot.FIRST -> type.promotions.first
    ProductSlot.SECOND -> type.promotions.second
    ProductSlot.THIRD -> type.promotions.third
}

/** The promotional (trial) products of the type, placeholders left out. */
fun promotionsOf(type: SubscriptionType): List<Product> =
    type.getTrialProducts().subscriptions
