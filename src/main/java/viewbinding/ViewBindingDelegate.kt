package viewbinding

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * A custom view's binding of its own child views, made on first use and dropped when the view's
 * lifecycle stops.
 */
internal fun <V : ViewGroup, T : ViewBinding> V.viewBinding(viewBinder: (V) -> T): ViewGroupLifecycleProperty<V, T> =
    ViewGroupLifecycleProperty(viewBinder)
