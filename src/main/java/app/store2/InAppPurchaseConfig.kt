/*
 * Bundles the store client, purchase callbacks and billing configuration; Default pairs a
 * BillingClientImpl with no-op callbacks and billing disabled.
 */
package app.store2

import app.store.NoOpStoreCallbacks
import app.store.StoreCallbacks

/**
 * Application-specific configuration of the in-app-purchase system.
 */
internal data class InAppPurchaseConfig(
    val client: InAppPurchaseClient,
    val storage: StoreCallbacks,
    val inHouseConfiguration: BillingConfiguration
) {
    companion object {

        val Default = InAppPurchaseConfig(
            client = BillingClientImpl(),
            storage = NoOpStoreCallbacks(),
            inHouseConfiguration = object : BillingConfiguration {
                // Disabled, so isRemoveAdsActive returns false here without asking the store
                // client.
                override val isEnabled: Boolean
                    get() = false

                override val isDebugMode: Boolean
                    get() = false
            }
        )
    }
}
