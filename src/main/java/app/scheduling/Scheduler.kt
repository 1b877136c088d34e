package app.scheduling

import android.app.Activity
import app.store.Sku
import app.store2.InAppPurchaseClient
import app.store2.PurchaseClient
import app.store2.PurchaseListenerDispatcher
import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * The store client of the dependency graph. It is made when the Application is injected, before
 * the Application's onCreate creates the process-wide PurchaseClient, so every call is handed on to
 * that PurchaseClient's client when it is made.
 */
internal class Scheduler : InAppPurchaseClient {

    private val client: InAppPurchaseClient
        get() = PurchaseClient.getInstance().client

    override val allProducts: List<Product>
        get() = client.allProducts

    override val isReady: Boolean
        get() = client.isReady

    override fun launchPurchaseFlow(activity: Activity, product: Product) =
        client.launchPurchaseFlow(activity, product)

    override fun getStatus(): Int = client.getStatus()

    override fun getProductDetails(product: Product): Sku? = client.getProductDetails(product)

    override fun initialize(listener: PurchaseListenerDispatcher) = client.initialize(listener)
}
