/*
 * Serves a setting as a delegated property. Its value is computed once on first read, kept in
 * memory and written to a store shared by all instances when assigned. Reads use double-checked
 * locking on the UNSET sentinel, so a computed null is cached too. Writes lock the same monitor
 * and persist and call onChange only when the value differs.
 */
package app.settings2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class CachedApplicationSetting<T>(
    private val settingKey: String,
    private val onChange: ((T) -> Unit)? = null
) : ReadWriteProperty<Any?, T> {

    protected abstract fun computeValue(): T

    @Volatile
    private var cachedValue: Any? = UNSET

    /**
     * Only String, Boolean, Int, Long, Double and Float are accepted; any other type throws
     * IllegalStateException through error.
     */
    private fun persist(value: T) {
        @Suppress("IMPLICIT_CAST_TO_ANY")
        return when (value) {
            is String -> preferences.putString(settingKey, value)
            is Boolean -> preferences.putBoolean(settingKey, value)
            is Int -> preferences.putInt(value, settingKey)
            is Long -> preferences.putLong(settingKey, value)
            is Double -> preferences.putDouble(settingKey, value)
            is Float -> preferences.putFloat(settingKey, value)
            else -> error("Only primitive types can be stored by CachedApplicationSetting")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (cachedValue === UNSET) {
            synchronized(this) {
                if (cachedValue === UNSET) {
                    cachedValue = computeValue()
                }
            }
        }
        return cachedValue as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        synchronized(this) {
            // Reading first runs computeValue if nothing is cached, so the comparison always has
            // an old value; onChange then runs while the lock is held.
            val oldValue = getValue(thisRef, property)
            if (oldValue != value) {
                cachedValue = value
                persist(value)
                onChange?.invoke(value)
            }
        }
    }

    companion object {
        private val preferences: KeyValueStore by lazy(PreferencesInitializer())
        private val UNSET = Object()
    }
}
