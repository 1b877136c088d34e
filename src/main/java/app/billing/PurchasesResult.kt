/*
 * Holds one purchases query's BillingResult together with its non-null purchase list.
 */
package app.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

internal data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Purchase>,
)
