package app.store2

import android.app.Activity
import app.store.Sku
import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * A store connection: the configured products, their details once loaded, the purchase flow and
 * the user's paid status.
 */
internal interface InAppPurchaseClient {
    val allProducts: List<Product>

    val isReady: Boolean

    fun launchPurchaseFlow(activity: Activity, product: Product)

    /**
     * 1 nothing owned, 2 remove-ads only, 3 premium only, 4 both, 5 no longer owned.
     */
    fun getStatus(): Int

    fun getProductDetails(product: Product): Sku?

    fun initialize(listener: PurchaseListenerDispatcher)
}
