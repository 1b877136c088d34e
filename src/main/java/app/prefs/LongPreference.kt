package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Unlike the other preference delegates, this one takes no default, so an unset key reads as 0L.
 */
class LongPreference(
    private val keyFactory: (KProperty<*>) -> String,
    private val preferences: SharedPreferences,
) : ReadWriteProperty<Any, Long> {
    /**
     * Computed once, then shared by get and set.
     */
    private var key: String? = null

    override fun getValue(thisRef: Any, property: KProperty<*>): Long {
        val key = key ?: keyFactory(property).also { key = it }
        return preferences.getLong(key, 0L)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        val key = key ?: keyFactory(property).also { key = it }
        preferences.edit {
            putLong(key, value)
        }
    }
}
