/*
 * Turns the billing library's product-details callback into one value for a suspended coroutine.
 * The listener holds the continuation, and the response packs the BillingResult and the product
 * list into a ProductDetailsResult. That result is handed to resumeIfActive, so the coroutine
 * receives both the status and the data together.
 */
package app.billing

import app.compose.saveable.resumeIfActive
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.QueryProductDetailsResult
import kotlinx.coroutines.CancellableContinuation

/**
 * Bridges the ProductDetailsResponseListener callback into the waiting continuation, pairing the BillingResult with the
 * response's list.
 */
internal class ProductDetailsListener(
    val continuation: CancellableContinuation<ProductDetailsResult>,
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsResponse: QueryProductDetailsResult,
    ) {
        continuation.resumeIfActive(
            ProductDetailsResult(
                billingResult,
                productDetailsResponse.productDetailsList,
            ),
        )
    }
}
