/*
 * Passes the owner's own lifecycle to the base property, since getLifecycleOwner returns thisRef
 * unchanged.
 */
package app.viewbinding

import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.binding.FragmentViewBindingProperty

class LifecycleOwnerProperty<A : LifecycleOwner, T : ViewBinding>(
    viewBinder: (A) -> T
) : FragmentViewBindingProperty<A, T>(viewBinder) {
    override fun getLifecycleOwner(thisRef: A): LifecycleOwner = thisRef
}
