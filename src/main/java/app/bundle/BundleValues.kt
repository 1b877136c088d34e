package app.bundle

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Stores [value] under [key] with the put method of its type (String, Int, Parcelable, Bundle...);
 * a type a Bundle cannot hold throws IllegalArgumentException.
 */
fun Bundle.putValue(key: String, value: Any?) {
    putAll(bundleOf(key to value))
}
