/*
 * Adapts the purchases query callback for a coroutine. The held continuation is passed to
 * resumeIfActive with a PurchasesResult that carries the BillingResult and the purchase list. This
 * lets the caller read the status and the purchases from one value.
 */
package app.billing

import app.compose.saveable.resumeIfActive
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import kotlinx.coroutines.CancellableContinuation

/**
 * Bridges the PurchasesResponseListener callback into the waiting continuation, carrying the BillingResult and purchases
 * together.
 */
internal class PurchasesListener(
    val continuation: CancellableContinuation<PurchasesResult>,
) : PurchasesResponseListener {
    override fun onQueryPurchasesResponse(
        result: BillingResult,
        purchasesList: List<Purchase>,
    ) {
        continuation.resumeIfActive(
            PurchasesResult(
                result,
                purchasesList,
            ),
        )
    }
}
