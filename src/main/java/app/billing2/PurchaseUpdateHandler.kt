package app.billing2

import app.store.ErrorType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import inapppurchase.googleplay.GooglePlayInAppPurchaseClient
import v4.PurchasesUpdatedListener

// Serves both as the purchase client's update listener and as a Crashlytics task
// continuation; purchaseHandler is the client or the Runnable respectively.
class PurchaseUpdateHandler(
    val purchaseHandler: Any
) : PurchasesUpdatedListener, Continuation<Any?, Any?> {

    /**
     * Only valid when purchaseHandler is a GooglePlayInAppPurchaseClient; the cast throws
     * otherwise.
     */
    override fun onPurchasesUpdated2(result: BillingResult, list: List<Purchase>?) {
        val client = purchaseHandler as GooglePlayInAppPurchaseClient

        val billingResultCode = result.responseCode
        // Any non-zero code returns early and acknowledges nothing. Code 1 is the only one
        // dispatched with true as the last argument.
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

            if (billingResultCode == 7) {
                // For code 7, listed products are reported purchased but not acknowledged. A null
                // list reports nothing.
                list?.forEach { purchase ->
                    purchase.skus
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
                GooglePlayInAppPurchaseClient.logError("onPurchasesUpdated() got unknown resultCode: $billingResultCode")
                client.inAppPurchaseClientListener.dispatchResult(
                    ErrorType.FailedToPurchase,
                    "Unknown error",
                    false
                )
            }
            return
        }

        // A null list does nothing. Only unacknowledged purchases in state 1 are acknowledged, but
        // products from every listed purchase are reported.
        list?.forEach { purchase ->
            if (purchase.purchaseState == 1 && !purchase.isAcknowledged) {
                client.acknowledgePurchase(purchase)
            }
            purchase.skus
                .mapNotNull { client.findProduct(it) }
                .forEach { product ->
                    client.inAppPurchaseClientListener.onProductPurchased(product)
                    if (product is Product.Subscription) {
                        val productInfo = client.getProductInfo(product)
                        val currencyCode = productInfo?.currencyCode
                        val priceMicros = productInfo?.priceMicros
                        val trialPeriod = productInfo?.trialPeriod
                        val settings = client.subscriptionStorage.settings
                        val productId = product.id
                        // The subscribed flag is set even without product info. Price and currency
                        // are stored only as a pair, and every key ends with the product id.
                        settings.setBoolean("subscribed$productId", true)
                        if (currencyCode != null && priceMicros != null) {
                            settings.setString("currency_code$productId", currencyCode)
                            settings.setLong("price_micros$productId", priceMicros)
                        }
                        // No trial info stores 7. Zero or a negative value stores 0 and marks the
                        // trial complete.
                        if (trialPeriod != null) {
                            if (trialPeriod > 0) {
                                settings.setInt(trialPeriod, "trial_period$productId")
                            } else {
                                settings.setInt(0, "trial_period$productId")
                                settings.setBoolean("trial_complete$productId", true)
                            }
                        } else {
                            settings.setInt(7, "trial_period$productId")
                        }
                    }
                }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Only valid when purchaseHandler is a Runnable.
        return CrashlyticsWorker.a(purchaseHandler as Runnable, task)
    }
}
