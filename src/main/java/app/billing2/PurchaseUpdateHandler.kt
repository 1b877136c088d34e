/*
 * Turns Google Play purchase updates into calls on the client's listener and, for subscriptions,
 * into saved settings. A non-zero response code takes one branch and returns: 1 dispatches
 * PurchaseFlowCanceled, 7 reports the listed products as purchased, and every other code
 * dispatches FailedToPurchase. On code 0, each purchase is acknowledged if needed, then every
 * product the client recognises is reported. Subscriptions also get their price, currency and
 * trial values stored under keys that end in the product id.
 */
package app.billing2

import app.store.ErrorType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.android.billingclient.api.PurchasesUpdatedListener
import inapppurchase.googleplay.GooglePlayInAppPurchaseClient

// The purchase client's update listener; purchaseHandler is the client.
class PurchaseUpdateHandler(
    val purchaseHandler: Any
) : PurchasesUpdatedListener {

    override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        // The cast throws ClassCastException if purchaseHandler is any other type, so the handler
        // must be built with a GooglePlayInAppPurchaseClient.
        val client = purchaseHandler as GooglePlayInAppPurchaseClient

        val billingResultCode = result.responseCode
        if (billingResultCode != 0) {
            if (billingResultCode == 1) {
                GooglePlayInAppPurchaseClient.logDebug("User canceled the purchase flow")
                client.inAppPurchaseClientListener.dispatchResult(
                    ErrorType.PurchaseFlowCanceled,
                    "User canceled",
                    true
                )
                return
            }

            // Code 7 is the library's already-owned response. These purchases are reported but are
            // neither acknowledged nor written to settings.
            if (billingResultCode == 7) {
                list?.forEach { purchase ->
                    purchase.products
                        .mapNotNull { client.findProduct(it) }
                        .forEach { client.inAppPurchaseClientListener.onProductPurchased(it) }
                }
                return
            }

            val isCancelledNowOrInLast24Hours =
                billingResultCode == 2 || billingResultCode == 3 || billingResultCode == 12
            if (isCancelledNowOrInLast24Hours) {
                client.inAppPurchaseClientListener.dispatchResult(
                    ErrorType.FailedToPurchase,
                    "Network error",
                    false
                )
            } else {
                // Any code other than 1, 2, 3, 7 and 12 lands here.
                GooglePlayInAppPurchaseClient.logError("onPurchasesUpdated() got unknown resultCode: $billingResultCode")
                client.inAppPurchaseClientListener.dispatchResult(
                    ErrorType.FailedToPurchase,
                    "Unknown error",
                    false
                )
            }
            return
        }

        // Only purchases in state 1 (PURCHASED) that are not yet acknowledged get acknowledged.
        // findProduct drops product ids the client does not know.
        list?.forEach { purchase ->
            if (purchase.purchaseState == 1 && !purchase.isAcknowledged) {
                client.acknowledgePurchase(purchase)
            }
            purchase.products
                .mapNotNull { client.findProduct(it) }
                .forEach { product ->
                    client.inAppPurchaseClientListener.onProductPurchased(product)
                    if (product is Product.Subscription) {
                        val productInfo = client.getProductDetails(product)
                        val currencyCode = productInfo?.currencyCode
                        val priceMicros = productInfo?.priceMicros
                        val trialPeriod = productInfo?.trialDays
                        val settings = client.subscriptionTracker.settings
                        val productId = product.productId
                        // Prefix and id are joined with no separator, so id "pro" gives
                        // "subscribedpro" and "price_microspro".
                        settings.putBoolean("subscribed$productId", true)
                        // Price and currency are written only as a pair, so missing details leave
                        // any earlier values in place.
                        if (currencyCode != null && priceMicros != null) {
                            settings.putString("currency_code$productId", currencyCode)
                            settings.putLong("price_micros$productId", priceMicros)
                        }
                        // With no details a trial of 7 is stored. A trial of 0 or less stores 0
                        // and marks the trial complete, so trialDays -1 gives trial_period 0 and
                        // trial_complete true.
                        if (trialPeriod != null) {
                            if (trialPeriod > 0) {
                                settings.putInt("trial_period$productId", trialPeriod)
                            } else {
                                settings.putInt("trial_period$productId", 0)
                                settings.putBoolean("trial_complete$productId", true)
                            }
                        } else {
                            settings.putInt("trial_period$productId", 7)
                        }
                    }
                }
        }
    }
}
