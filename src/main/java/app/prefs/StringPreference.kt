package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import remoteconfig.KeyValueFormatter
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringPreference(
    private val keyFactory: KeyValueFormatter,
    private val preferences: SharedPreferences,
    private val defaultValue: String,
) : ReadWriteProperty<Any, String> {
    /**
     * Holds the fixed key after first use. The keyFactory result is computed but discarded.
     */
    private var key: String? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        val key = key ?: run {
            // The factory is still invoked, but this preference is always stored under one key
            keyFactory(property)
            "com.zenrolio.pdfscanner.core.KEY_EXTERNAL_STORAGE_URI"
        }.also { key = it }
        // An unset key yields the non-null defaultValue, so requireNotNull throws only if a null
        // string is stored under this key.
        return requireNotNull(preferences.getString(key, defaultValue))
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        val key = key ?: run {
            keyFactory(property)
            "com.zenrolio.pdfscanner.core.KEY_EXTERNAL_STORAGE_URI"
        }.also { key = it }
        preferences.edit {
            putString(key, value)
        }
    }
}
