/*
 * Adds an Application extension that registers one ActivityLifecycleDispatcher. It wires the
 * caller's created and destroyed handlers and fills the other five events with callbacks that only
 * cast their arguments.
 */
package app.activitylifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registers an ActivityLifecycleCallbacks that forwards lifecycle events to provided callbacks.
 */
object ActivityLifecycleRegistrar {
    /**
     * With JvmStatic, Java callers see a static method that takes the Application as its first
     * parameter.
     */
    @JvmStatic
    fun Application.registerActivityCallbacks(
        onCreated: (Activity, Bundle?) -> Unit,
        onDestroyed: (Activity) -> Unit = ActivityNoOpLambda(),
    ) {
        registerActivityLifecycleCallbacks(
            ActivityLifecycleDispatcher(
                onCreated,
                ActivityLambda(0),
                ActivityLambdaAlt(0),
                ActivityCheckLambda(),
                ActivityNoOpLambda(),
                ActivityBundleNoOpLambda(),
                onDestroyed,
            ),
        )
    }
}
