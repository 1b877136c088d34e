/*
 * Adapts Application.ActivityLifecycleCallbacks to seven function values, one per lifecycle event,
 * so callers supply lambdas instead of subclassing. Each override passes its arguments unchanged
 * to the matching constructor property and does nothing more. Anything a function throws therefore
 * propagates into the framework's callback dispatch. The functions are fixed at construction and
 * cannot be swapped later.
 */
package app.activitylifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityLifecycleDispatcher(
    val onCreated: (Activity, Bundle?) -> Unit,
    val onStarted: (Activity) -> Unit,
    val onResumed: (Activity) -> Unit,
    val onPaused: (Activity) -> Unit,
    val onStopped: (Activity) -> Unit,
    val onSaveInstanceState: (Activity, Bundle) -> Unit,
    val onDestroyed: (Activity) -> Unit,
) : Application.ActivityLifecycleCallbacks {
    /**
     * The bundle is null when the activity has no saved state to restore, and it is forwarded as
     * is.
     */
    override fun onActivityCreated(
        activity: Activity,
        bundle: Bundle?,
    ) {
        onCreated(
            activity,
            bundle,
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
        onDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        onPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        onResumed(activity)
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
        onSaveInstanceState(
            activity,
            outState,
        )
    }

    override fun onActivityStarted(activity: Activity) {
        onStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        onStopped(activity)
    }
}
