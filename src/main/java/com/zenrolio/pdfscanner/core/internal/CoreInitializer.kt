/*
 * androidx.startup initializer that registers two activity callbacks on the Application at
 * startup. It declares no dependencies, so its order relative to other initializers is not
 * constrained.
 */
package com.zenrolio.pdfscanner.core.internal

import app.activity.ActivityAttachCallback
import app.activitylifecycle.ActivityLifecycleRegistrar.registerActivityCallbacks
import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import app.lifecycle.ActivityCleanupCallback

class CoreInitializer : Initializer<Unit> {
    /**
     * The cast throws ClassCastException if applicationContext is not an Application.
     */
    override fun create(context: Context) {
        (context.applicationContext as Application).registerActivityCallbacks(
            ActivityAttachCallback(),
            ActivityCleanupCallback(1)
        )
    }
    
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
