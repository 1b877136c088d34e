package app.purchase

import android.app.Activity
import app.billing.util.hasPurchase
import app.store2.InAppPurchaseClient
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseActivity
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfigProvider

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
     * Opens the purchase screen with the application's config, placed at the given context (the
     * place the screen is opened from). Without an application config the screen falls back as
     * PurchaseActivity does.
     */
    fun openWithContext(activity: Activity, context: String) {
        val config = (ApplicationDelegateBase.getInstance() as? PurchaseConfigProvider)
            ?.getPurchaseConfig()
            ?.copy(placement = context)
        PurchaseActivity.launch(activity, config)
    }
}
