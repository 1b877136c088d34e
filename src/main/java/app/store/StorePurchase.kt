package app.store

import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * A purchase as the store reported it, with its product ids turned into known products.
 */
data class StorePurchase(
    val products: List<Product>,
    val purchaseTime: Long,
    val orderId: String,
    val isAutoRenewing: Boolean,
    val purchaseToken: String,
    val quantity: Int,
    val state: State,
) {
    enum class State {
        UNSPECIFIED_STATE,
        PURCHASED,
        PENDING,
    }
}
