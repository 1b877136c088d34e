package app.store

import app.config.KeyValueStore
import app.settings.SettingsStoreAdapter
import com.zenrolio.foundation.applicationmanagement.market.Product

/**
 * The app's storage of purchased products, kept in its preferences: a product the store reports
 * purchased is recorded, and canPurchase answers whether it was (the store client counts the owned
 * products through it).
 */
class PurchasedProductsStorage : StoreCallbacks {
    private val settings = SettingsStoreAdapter(KeyValueStore(), "purchasedProducts")

    override fun onPurchaseStarted(product: Product) = Unit

    override fun onProductPurchased(product: Product) = settings.putBoolean(product.productId, true)

    override fun canPurchase(product: Product): Boolean = settings.getBoolean(product.productId, false)
}
