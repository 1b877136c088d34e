/*
 * Property delegate that builds a view binding on the first read and caches it until the owner's
 * lifecycle next stops. At that point the cache is cleared, so the next read rebuilds the binding.
 * Reads must run on the main thread.
 */
package app.binding

import androidx.lifecycle.LifecycleOwner
import app.lifecycle.addOneshotStopObserver
import app.threading.MainThreads
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import androidx.viewbinding.ViewBinding

abstract class FragmentViewBindingProperty<R, T : ViewBinding>(
    val viewBinder: (R) -> T
) : ReadOnlyProperty<R, T> {

    var binding: T? = null

    abstract fun getLifecycleOwner(thisRef: R): LifecycleOwner?

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        check(MainThreads.mainThread === Thread.currentThread()) {
            "Expected to be called on the main thread but was " + Thread.currentThread().name
        }

        binding?.let { return it }

        // With no lifecycle owner, no observer is added and the binding stays cached.
        val lifecycle = getLifecycleOwner(thisRef)?.lifecycle
        if (lifecycle != null) lifecycle.addOneshotStopObserver {
            binding = null
        }

        return viewBinder(thisRef).also { this.binding = it }
    }
}
