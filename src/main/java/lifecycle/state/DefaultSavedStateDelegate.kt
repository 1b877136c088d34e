package lifecycle.state

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate that reads and writes a value in a [SavedStateHandle].
 *
 * If [key] is passed delegate uses it as the key, otherwise property name is used as a key.
 *
 * [default] is returned from [getValue] if there is no value in the saved state handle.
 *
 * @param handle [SavedStateHandle] used to get data from and store data to saved
 * state.
 * @param key Key used to store value into [SavedStateHandle], if null
 * property name is used
 * @param default value to return from getter if there is no value in the saved state handle
 */
class DefaultSavedStateDelegate<T : Any>(
    private val handle: SavedStateHandle,
    private val key: String?,
    private val default: T,
) : ReadWriteProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // The key falls back to the property name; the getter and setter must share this rule to
        // meet.
        val key = this.key ?: property.name
        // A missing or null entry yields default, and T : Any keeps setValue from storing null.
        return handle.get<T>(key) ?: default
    }

    override fun setValue(
        thisRef: Any,
        property: KProperty<*>,
        value: T
    ) {
        val key = this.key ?: property.name
        handle[key] = value
    }
}
