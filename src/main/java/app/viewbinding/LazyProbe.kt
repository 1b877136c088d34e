package app.viewbinding

import android.content.pm.PackageManager
import android.view.View
import camera.CameraSession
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

        1 -> PlanButtonHorizontal.findPeriodView(target as PlanButtonHorizontal)

        else -> {
            // True when no service declares the Play Services feature combination query provider
            val context = (target as CameraSession).context
            try {
                val packageInfo = context.packageManager.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SERVICES or PackageManager.GET_META_DATA
                )
                // Null services or null metaData count as no provider.
                !(packageInfo.services?.any {
                    it.metaData?.getString("androidx.camera.featurecombinationquery.PLAY_SERVICES_IMPL_PROVIDER_KEY") != null
                } ?: false)
            } catch (e: PackageManager.NameNotFoundException) {
                // If the own package cannot be found, the probe yields false.
                false
            }
        }
    }
}
