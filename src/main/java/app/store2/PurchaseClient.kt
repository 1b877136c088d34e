package app.store2

import androidx.lifecycle.LifecycleOwner
import app.analytics.Analytics2
import app.lifecycle.addOneshotStopObserver
import app.store.BillingListener
import app.store.ErrorType
import app.store.StoreCallbacks
import com.zenrolio.foundation.applicationmanagement.market.Product

internal class PurchaseClient internal constructor(
    internal val client: BillingClient,
    internal val storage: StoreCallbacks,
    internal val inHouseConfiguration: BillingConfiguration
) {
    internal var isConnectionFailed = false

    internal val pendingRequests = mutableSetOf<Product>()

    internal val listeners = mutableListOf<BillingListener>()

    init {
        // Registered at construction so that client results reach this instance's listeners.
        client.setPurchaseListener(PurchaseListenerDispatcher(this))
    }

    fun addListener(lifecycleOwner: LifecycleOwner, listener: BillingListener) {
        listeners += listener
        // The listener is removed when its lifecycle owner stops.
        lifecycleOwner.lifecycle.addOneshotStopObserver {
            listeners -= listener
        }

        when {
            // A ready client delivers skus at once, and a failed connection reports an error at
            // once; otherwise the listener only waits.
            client.isReady -> notifyListeners(listOf(listener))
            isConnectionFailed -> {
                listener.onPurchaseFinished(ErrorType.FailedToConnect, "Client failed to connect", false)
            }

            else -> Analytics2.getInstance().getLogger().log("Purchase client is not connected yet, waiting...")
        }
    }


    private fun notifyListeners(list: List<BillingListener>) {
        // Products without a sku are skipped.
        val skus = client.getProducts().mapNotNull(client::getSku).toList()
        for (listener in list) {
            listener.onSkusLoaded(skus)
        }
        updateUserStatus()
    }

    internal fun updateUserStatus() {
        val status = client.getUserStatus()
        Analytics2.getInstance().getLogger().setUserProperty("user_status", status.toString())
    }

    companion object {
        @JvmField var instance: PurchaseClient? = null
        /**
         * Throws IllegalArgumentException while no instance has been set.
         */
        fun getInstance(): PurchaseClient = requireNotNull(instance)
    }
}
