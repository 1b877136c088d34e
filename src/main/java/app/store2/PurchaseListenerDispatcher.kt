package app.store2

import app.store.ErrorType
import com.zenrolio.foundation.applicationmanagement.market.Product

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

    fun dispatchProductPurchased(product: Product) {
        product.let(owner.storage::onPurchaseStarted)
        for (listener in owner.listeners) {
            listener.onPurchaseStarted(product)
        }
        owner.updateUserStatus()
    }

    /**
     * A purchase the store reported: storage records the product, then listeners hear that its
     * purchase started.
     */
    fun onProductPurchased(product: Product) {
        owner.storage.onProductPurchased(product)
        dispatchProductPurchased(product)
    }

    /**
     * After the store client's setup: every product whose id is among the purchased ids is
     * recorded and reported updated, the others are reported removed, and listeners get the loaded
     * skus.
     */
    fun notifyProductStateChanged(products: List<Product>, purchasedProductIds: List<String>) {
        for (product in products) {
            if (product.productId in purchasedProductIds) {
                owner.storage.onProductPurchased(product)
                for (listener in owner.listeners.toList()) {
                    listener.onProductUpdated(product)
                }
            } else {
                for (listener in owner.listeners.toList()) {
                    listener.onProductRemoved(product)
                }
            }
        }
        owner.notifyListeners(owner.listeners.toList())
    }
}
