package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class IntPreference(
    private val keyFactory: (KProperty<*>) -> String,
    private val preferences: SharedPreferences,
    private val defaultValue: Int,
) : ReadWriteProperty<Any, Int> {
    /**
     * Computed on first access and reused. A second property on this delegate would still use the
     * first property's key.
     */
    private var key: String? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        val key = key ?: keyFactory(property).also { key = it }
        // An unset key reads as defaultValue.
        return preferences.getInt(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        val key = key ?: keyFactory(property).also { key = it }
        preferences.edit {
            putInt(key, value)
        }
    }
}
