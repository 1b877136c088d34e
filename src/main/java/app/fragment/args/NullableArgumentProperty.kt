/*
 * Backs a nullable Fragment property with the fragment's arguments bundle. Assigning null removes
 * the key instead of storing a null entry, so a read then returns null.
 */
package app.fragment.args

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.bundle.putValue
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullableArgumentProperty<T : Any?>(
    private val key: String
) : ReadWriteProperty<Fragment, T?> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? {
        @Suppress("unchecked_cast")
        return thisRef.arguments?.get(key) as? T?
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        // The bundle is created and attached on the first write, even when that write is a null
        // that only removes the key.
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }

        if (value != null) {
            arguments.putValue(key, value)
        } else {
            arguments.remove(key)
        }
    }
}
