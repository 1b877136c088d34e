package app.subscription

import app.store.Product

data class PurchaseEvent(val product: Product) {
    /**
     * Overrides the data-class default text so logs read Purchase(product=...).
     */
    override fun toString(): String = "Purchase(product=$product)"
}
