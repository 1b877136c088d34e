package app.store2

import android.app.Activity
import app.store.ErrorType
import app.store.Sku
import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * The store client of InAppPurchaseConfig.Default, where billing is off: it has no products, never
 * becomes ready, reports nothing owned, and answers a purchase with FailedToPurchase.
 */
internal class BillingClientImpl : InAppPurchaseClient {
    private var listener: PurchaseListenerDispatcher? = null

    override val allProducts: List<Product>
        get() = emptyList()

    override val isReady: Boolean
        get() = false

    override fun launchPurchaseFlow(activity: Activity, product: Product) {
        listener?.dispatchResult(ErrorType.FailedToPurchase, "Client is not ready", false)
    }

    override fun getStatus(): Int = 1

    override fun getProductDetails(product: Product): Sku? = null

    override fun initialize(listener: PurchaseListenerDispatcher) {
        this.listener = listener
    }
}
