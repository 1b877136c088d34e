package app.billing

import app.compose.saveable.resumeIfActive
import com.android.billingclient.api.BillingResult
import gc.i_2
import v4.k_2
import v4.o_2

/**
 * Bridges the k_2 callback into the waiting continuation, pairing the BillingResult with the
 * response's list.
 */
internal class ProductDetailsListener(
    val continuation: i_2<ProductDetailsResult>,
) : k_2 {
    override fun a(
        billingResult: BillingResult,
        productDetailsResponse: o_2,
    ) {
        continuation.resumeIfActive(
            ProductDetailsResult(
                billingResult,
                productDetailsResponse.a,
            ),
        )
    }
}
