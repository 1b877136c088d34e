package util.intent

import android.content.Intent

/**
 * Gets a required String value from the Intent. Throws IllegalStateException
 * if the value is not present.
 */
fun Intent.getRequiredString(key: String): String {
    // getStringExtra gives null both when the key is missing and when it holds a non-String value.
    return getStringExtra(key) ?: error("Intent does not contain a string value with the key: $key.")
}
