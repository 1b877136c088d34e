package lifecycle.state

import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Delegate that reads and writes a value in a [SavedStateHandle].
 *
 * If [key] is passed delegate uses it as the key, otherwise property name is used as a key.
 *
 * @param handle [SavedStateHandle] used to get data from and store data to saved
 * state.
 * @param key Key used to store value into [SavedStateHandle]
 */
class SavedStateDelegate<T>(
        private val handle: SavedStateHandle,
        private val key: String?
) : ReadWriteProperty<Any, T> {
    @Suppress("UNCHECKED_CAST")
    public override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // An explicit key wins; otherwise the property name is the key, so renaming the property
        // loses stored values.
        val key = this.key ?: property.name
        return handle.get<T>(key) as T
    }

    public override fun setValue(
            thisRef: Any,
            property: KProperty<*>,
            value: T
    ) {
        // Uses the same key rule as the getter, so a write is read back by the matching getValue.
        val key = this.key ?: property.name
        handle[key] = value
    }
}
