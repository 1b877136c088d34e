/*
 * Backs a non-null Fragment property with one entry of the fragment's arguments bundle, stored
 * under a fixed key. The bundle is created and attached on the first write.
 */
package app.fragment.args

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.bundle.putValue
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NonNullArgumentProperty<T : Any>(private val key: String) :
    ReadWriteProperty<Fragment, T> {

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        @Suppress("unchecked_cast")
        val value = thisRef.arguments?.get(key) as? T
        // A missing bundle or a missing key both read as null, so this check throws
        // IllegalStateException naming the property.
        checkNotNull(value) { "Property ${property.name} could not be read" }
        return value
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        (thisRef.arguments ?: Bundle().also {
            thisRef.arguments = it
        }).putValue(key, value)
    }
}
