/*
 * Event carrying a Product, printed as Purchase(product=...).
 */
package app.subscription

import com.zenrolio.foundation.applicationmanagement.market.Product

data class PurchaseEvent(val product: Product) {
    override fun toString(): String = "Purchase(product=$product)"
}
