package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPreference(
    private val keyFactory: (KProperty<*>) -> String,
    private val preferences: SharedPreferences,
    private val defaultValue: Boolean,
) : ReadWriteProperty<Any, Boolean> {
    /**
     * Cached after the first get or set so later accesses skip keyFactory. One delegate must serve
     * one property, or every property shares the first key.
     */
    private var key: String? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        val key = key ?: keyFactory(property).also { key = it }
        // A key that was never written reads as defaultValue.
        return preferences.getBoolean(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        val key = key ?: keyFactory(property).also { key = it }
        preferences.edit {
            putBoolean(key, value)
        }
    }
}
