/*
 * Holds the Product that a success refers to, with data-class equality and copy on that field.
 */
package app.purchase

import com.zenrolio.foundation.applicationmanagement.market.Product

internal data class Success(val product: Product)
