package app.purchase

import app.store.Product

/**
 * Purchase outcome carrying the product; equality compares the product.
 */
internal data class Success(val product: Product)
