package app.billing

import com.android.billingclient.api.BillingResult
import v4.j_2

/**
 * The list may be null, so callers must handle both null and empty.
 */
internal data class ProductDetailsResult(
    val billingResult: BillingResult,
    val skuDetailsList: List<j_2>?,
)
