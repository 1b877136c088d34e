package arguments

import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * A fragment argument stored under the property's name; [default] when the arguments lack it.
 */
class ArgumentDelegate(private val default: Any?) {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    operator fun <T> getValue(thisRef: Fragment, property: KProperty<*>): T {
        val value = thisRef.arguments?.get(property.name) ?: default
        return (value ?: error("Fragment arguments do not contain ${property.name}.")) as T
    }
}
