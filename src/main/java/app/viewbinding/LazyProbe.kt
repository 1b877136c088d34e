package app.viewbinding

import android.view.View

/**
 * The lazy lookup of a binding class's bind(View) method; target must be the ActivityViewBinder,
 * otherwise the cast throws.
 */
internal class LazyProbe(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // Looks up the static bind(View) of the binding class by reflection, once per binder.
        val viewBindingClass = (target as ActivityViewBinder<*>).viewBindingClass
        return viewBindingClass.getMethod("bind", View::class.java)
    }
}
