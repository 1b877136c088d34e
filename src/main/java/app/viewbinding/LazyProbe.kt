package app.viewbinding

import android.view.View
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonHorizontal

/**
 * One class backs several lazy values: kind picks the branch, and target must be the type that
 * branch casts to, otherwise the cast throws.
 */
internal class LazyProbe(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> {
            // Looks up the static bind(View) of the binding class by reflection, once per binder.
            val viewBindingClass = (target as ActivityViewBinder<*>).viewBindingClass
            viewBindingClass.getMethod("bind", View::class.java)
        }

        else -> PlanButtonHorizontal.findPeriodView(target as PlanButtonHorizontal)
    }
}
