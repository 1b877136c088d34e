/*
 * Creates a view binding for an activity by reflection. The static bind(View) method of
 * viewBindingClass is looked up once through LazyProbe, then invoked with the provider's view.
 */
package app.viewbinding

import android.app.Activity
import android.view.View
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Method

class ActivityViewBinder<T : ViewBinding>(
    val viewBindingClass: Class<T>,
    private val viewProvider: (Activity) -> View,
) {
    private val method = lazy(LazyThreadSafetyMode.NONE, LazyProbe(this, 0))

    fun bindActivity(activity: Activity): T {
        val view = viewProvider(activity)
        return (method.value as Method).invoke(null, view) as T
    }
}
