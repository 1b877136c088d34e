package callbacks

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper

/**
 * Runs the startup-time logger once, after the first activity has resumed, then unregisters
 * itself.
 */
class StartupCallbacks(
    private val application: Application,
    private val onFirstActivityShown: Runnable,
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        application.unregisterActivityLifecycleCallbacks(this)
        // Posted, so the first frame of the activity is part of the measured time.
        Handler(Looper.getMainLooper()).post(onFirstActivityShown)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
