/*
 * Adapts the fragment binding property to view groups by taking the lifecycle owner from the view
 * tree. This can be null when no owner is found above the view.
 */
package viewbinding

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewbinding.ViewBinding
import app.binding.FragmentViewBindingProperty

internal class ViewGroupLifecycleProperty<V : ViewGroup, T : ViewBinding>(
    viewBinder: (V) -> T,
) : FragmentViewBindingProperty<V, T>(viewBinder) {

    override fun getLifecycleOwner(thisRef: V): LifecycleOwner? {
        return thisRef.findViewTreeLifecycleOwner()
    }
}
