package app.purchase

import android.app.Activity
import app.billing.util.hasPurchase
import app.store2.InAppPurchaseClient
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity

/**
 * Reads the paid status from the store client, and opens the remove-ads purchase screen.
 */
class InAppControllerImpl internal constructor(
    private val client: InAppPurchaseClient
) : InAppController {

    /**
     * The store client's status code (see InAppPurchaseClient.getStatus).
     */
    val state: Int
        get() = client.getStatus()

    override val isPremium: Boolean
        get() = hasPurchase(state)

    /**
     * The context names the place the purchase screen is opened from.
     */
    fun openWithContext(activity: Activity, context: String) {
        PurchaseActivity.launch(activity, null)
    }
}
