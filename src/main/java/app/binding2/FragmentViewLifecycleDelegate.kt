/*
 * A fragment view-binding property that ties the binding's lifetime to the fragment's view
 * lifecycle owner rather than to the fragment itself.
 */
package app.binding2

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.binding.FragmentViewBindingProperty

class FragmentViewLifecycleDelegate<F : Fragment, T : ViewBinding>(
    viewBinder: (F) -> T,
) : FragmentViewBindingProperty<F, T>(viewBinder) {

    override fun getLifecycleOwner(thisRef: F): LifecycleOwner {
        return thisRef.viewLifecycleOwner
    }
}
