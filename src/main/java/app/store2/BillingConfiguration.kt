package app.store2

import android.app.Activity
import app.billing.util.hasPurchase

/**
 * Only onUpgradeRequested has a default, and it does nothing; both flags must be implemented.
 */
interface BillingConfiguration {
    /**
     * Is billing enabled in the app.
     */
    val isEnabled: Boolean

    /**
     * Is billing configured for test usage.
     */
    val isDebugMode: Boolean

    /**
     * An event handler for the case the user wants to upgrade.
     */
    fun onUpgradeRequested(activity: Activity, source: String?) {}

    /**
     * Whether the remove-ads offer is open: billing is enabled and the store client reports no
     * paid status yet.
     */
    fun isRemoveAdsActive(): Boolean =
        isEnabled && !hasPurchase(PurchaseClient.getInstance().client.getStatus())
}
