package app.bundle

import android.os.Bundle

/**
 * The key under which the dialogs put the bundle their caller handed them into their result.
 */
private const val KEY_DATA = "com.zenrolio.pdfscanner.commons.ui.KEY_DATA"

/**
 * The String stored under [key]; a missing or null value throws IllegalStateException naming the
 * key.
 */
fun Bundle.getRequiredString(key: String): String =
    getString(key) ?: throw IllegalStateException("Bundle does not contain a string value with the key: $key.")

/**
 * The bundle a dialog passed back in its result (see PasswordDialog); a missing one throws
 * IllegalStateException naming the key.
 */
fun Bundle.getRequiredBundle(): Bundle =
    getBundle(KEY_DATA) ?: throw IllegalStateException("Bundle does not contain a bundle value with the key: $KEY_DATA.")
