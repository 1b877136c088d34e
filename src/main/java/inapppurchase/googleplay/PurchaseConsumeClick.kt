/*
 * Debug-menu click handler: each tap asks the given purchase client to consume the one product it
 * was built with; the activity and the tapped preference go unused.
 */
package inapppurchase.googleplay

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * The debug menu's "Consume purchase" item of one product.
 */
internal class PurchaseConsumeClick(
    private val client: GooglePlayInAppPurchaseClient,
    private val product: Product.Purchase
) : DebugMenu.ClickListener {

    override fun onClick(activity: FragmentActivity, preference: Preference) {
        client.consumePurchase(product)
    }
}
