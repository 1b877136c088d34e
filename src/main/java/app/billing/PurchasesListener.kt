package app.billing

import app.compose.saveable.resumeIfActive
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import gc.i_2
import v4.l_2

/**
 * Bridges the l_2 callback into the waiting continuation, carrying the BillingResult and purchases
 * together.
 */
internal class PurchasesListener(
    val continuation: i_2<PurchasesResult>,
) : l_2 {
    override fun b(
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
