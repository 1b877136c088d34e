/*
 * Holds the shared purchase state: the store client, storage callbacks, registered listeners and a
 * connection-failure flag. Construction initializes the store client with a dispatcher bound to
 * this object, which reports back through these listeners. A listener added through addListener is
 * removed once its lifecycle stops, and is told at once about products or a failed connection.
 */
package app.store2

import adcontrol.AdsPolicy
import androidx.lifecycle.LifecycleOwner
import analytics.Analytics2
import app.billing.util.hasPurchase
import app.lifecycle.addOneshotStopObserver
import app.store.BillingListener
import app.store.ErrorType
import app.store.StoreCallbacks
import com.zenrolio.foundation.applicationmanagement.market.Product

internal class PurchaseClient internal constructor(
    internal val client: InAppPurchaseClient,
    internal val storage: StoreCallbacks,
    internal val inHouseConfiguration: BillingConfiguration
) {
    /**
     * Set by the dispatcher when a result arrives while no requests are pending; addListener then
     * reports a connection failure.
     */
    internal var isConnectionFailed = false

    internal val pendingRequests = mutableSetOf<Product>()

    internal val listeners = mutableListOf<BillingListener>()

    /**
     * The user's plan, read from the store client's status code each time.
     */
    internal val status: UserStatus
        get() = UserStatus(client.getStatus())

    /**
     * Ads are shown until the store client reports a paid status (remove-ads, premium or both).
     * This policy has no banner of its own, so its banner height is 0.
     */
    internal val adsPolicy: AdsPolicy = object : AdsPolicy {
        override fun shouldShowAds(): Boolean = !hasPurchase(client.getStatus())

        override fun getBannerHeight(): Int = 0
    }

    init {
        // Runs after the fields above are initialized, so callbacks reaching the dispatcher find
        // the listener list and pending set already in place.
        client.initialize(PurchaseListenerDispatcher(this))
    }

    fun addListener(lifecycleOwner: LifecycleOwner, listener: BillingListener) {
        listeners += listener
        lifecycleOwner.lifecycle.addOneshotStopObserver {
            listeners -= listener
        }

        when {
            // A ready client sends product details to this listener alone; after a failed
            // connection it gets an immediate FailedToConnect result.
            client.isReady -> notifyListeners(listOf(listener))
            isConnectionFailed -> {
                listener.onPurchaseFinished(ErrorType.FailedToConnect, "Client failed to connect", false)
            }

            else -> Analytics2.getInstance().getLogger().logUserActivity("Purchase client is not connected yet, waiting...")
        }
    }


    internal fun notifyListeners(list: List<BillingListener>) {
        // Products without details are skipped.
        val skus = client.allProducts.mapNotNull(client::getProductDetails).toList()
        for (listener in list) {
            listener.onSkusLoaded(skus)
        }
        updateUserStatus()
    }

    internal fun updateUserStatus() {
        val status = this.status.getPlanType()
        Analytics2.getInstance().getLogger().setCustomDimension("user_status", status.toString())
    }

    companion object {
        @JvmField var instance: PurchaseClient? = null
        /**
         * Throws if no instance has been assigned yet.
         */
        fun getInstance(): PurchaseClient = requireNotNull(instance)
    }
}
