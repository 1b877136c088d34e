package app.binding2

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

internal class FragmentViewBinder<T : ViewBinding>(val viewBindingClass: Class<T>) {

    // We can't get view binding class from generic by ourselves,
    // so we should pass the class via constructor and find the binding method here.
    private val lazyBindingMethod = lazy(LazyThreadSafetyMode.NONE) {
        viewBindingClass.getMethod("bind", View::class.java)
    }

    fun bind(fragment: Fragment): T {
        // bind is a static method, so it is invoked with a null receiver. requireView() throws if
        // the fragment has no view yet.
        return lazyBindingMethod.value.invoke(null, fragment.requireView()) as T
    }
}
