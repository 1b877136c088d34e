package inapppurchase.googleplay

import app.compose.saveable.resumeIfActive
import app.store.ErrorType
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the waiting setup with true when the store connection is set up. Any other result is
 * reported to the listeners as a failed connection and resumes with false.
 */
internal class ConnectionListener(
    private val client: GooglePlayInAppPurchaseClient,
    private val continuation: CancellableContinuation<Boolean>
) : BillingClientStateListener {

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val isConnected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        if (!isConnected) {
            GooglePlayInAppPurchaseClient.logMessage("Billing setup failed, resultCode: ${billingResult.responseCode}")
            client.inAppPurchaseClientListener.dispatchResult(ErrorType.FailedToConnect, "Failed to connect", false)
        }
        continuation.resumeIfActive(isConnected)
    }

    override fun onBillingServiceDisconnected() {
        continuation.resumeIfActive(false)
    }
}
