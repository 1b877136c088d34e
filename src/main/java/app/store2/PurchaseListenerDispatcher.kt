package app.store2

import app.store.ErrorType
import app.store.Product2

internal class PurchaseListenerDispatcher(private val owner: PurchaseClient) {

    fun dispatchResult(error: ErrorType?, errorMessage: String?, success: Boolean) {
        // A result that arrives with no pending requests marks the connection as failed, so
        // listeners added later get FailedToConnect.
        if (owner.pendingRequests.isEmpty()) {
            owner.isConnectionFailed = true
        }
        for (listener in owner.listeners) {
            listener.onPurchaseFinished(error, errorMessage, success)
        }
    }

    fun dispatchProductPurchased(product: Product2) {
        product.let(owner.storage::onPurchaseStarted)
        for (listener in owner.listeners) {
            listener.onPurchaseStarted(product)
        }
        owner.updateUserStatus()
    }
}
