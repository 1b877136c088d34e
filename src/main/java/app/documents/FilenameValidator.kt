package app.documents

import androidx.annotation.StringRes

/**
 * Checks a new document name; returns the error text to show, or null when the name is accepted.
 */
interface FilenameValidator {
    @StringRes
    fun validate(name: String): Int?
}
