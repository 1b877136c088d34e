/*
 * Gives empty bodies for the activity lifecycle callbacks, so subclasses override only the ones
 * they need. The save-instance-state, destroyed and resumed hooks are final, so subclasses cannot
 * react to those three.
 */
package app.lifecycle.callbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle

@Suppress("EmptyFunctionBlock")
abstract class DefaultActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, saved: Bundle?) {}

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    final override fun onActivityDestroyed(activity: Activity) {}

    final override fun onActivityResumed(activity: Activity) {}
}
