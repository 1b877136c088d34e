/*
 * Groups the app's purchasable products.
 */
package app.store2

import com.zenrolio.foundation.applicationmanagement.market.Product

class InAppProducts(val removeAds: Product.Purchase?, val premium: List<Product>, vararg otherProducts: Product) {

    /**
     * Premium first, then the others, then removeAds; a null removeAds is dropped and repeated
     * products are kept once.
     */
    val allProducts = (premium + (otherProducts.toList() + removeAds)).filterNotNull().distinct()

    override fun toString(): String {
        return "InAppProducts(removeAds=$removeAds, premium=$premium, allProducts=$allProducts)"
    }

}
