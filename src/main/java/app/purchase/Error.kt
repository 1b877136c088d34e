/*
 * Inside app.purchase this name takes precedence over kotlin.Error. It wraps an ErrorType with
 * data-class equality.
 */
package app.purchase

import app.store.ErrorType

internal data class Error(val errorType: ErrorType)
