/*
 * Pairs one query's BillingResult with its product details list, which may be null.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails

internal data class ProductDetailsResult(
    val billingResult: BillingResult,
    val skuDetailsList: List<ProductDetails>?,
)
