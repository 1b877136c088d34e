package com.zenrolio.pdfscanner.core.internal

import app.activity.ActivityAttachCallback
import activitylifecycle.registerActivityCallbacks
import android.content.Context
import androidx.startup.Initializer
import appcontext.asApplication
import app.lifecycle.ActivityCleanupCallback

/**
 * Runs at app startup and registers the activity callbacks on the Application. No dependencies are
 * declared, so it is not ordered after other initializers.
 */
class CoreInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        context.asApplication().registerActivityCallbacks(
            ActivityAttachCallback(),
            ActivityCleanupCallback()
        )
    }
    
    override fun dependencies() = emptyList<Class<out Initializer<*>>>()
}
