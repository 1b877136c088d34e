/*
 * Builds a binding by reflectively calling the binding class's static bind(View) method. The
 * method is looked up on first use and then cached, without synchronisation.
 */
package viewbinding

import android.view.View
import androidx.viewbinding.ViewBinding

internal class ViewGroupBinder<T : ViewBinding>(
    private val viewBindingClass: Class<T>
) {

    private val lazyBinder = lazy(LazyThreadSafetyMode.NONE) {
        viewBindingClass.getMethod("bind", View::class.java)
    }

    fun bind(viewGroup: View): T {
        return lazyBinder.value.invoke(null, viewGroup) as T
    }
}
