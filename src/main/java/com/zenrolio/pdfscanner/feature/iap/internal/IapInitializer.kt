/*
 * Runs at app startup through androidx.startup: create pulls IapDependencies from the
 * application's Hilt components and registers RemoveAdsCountdownActivityCallbacks, built from
 * them, for the app's activity lifecycle events.
 */
package com.zenrolio.pdfscanner.feature.iap.internal

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import com.zenrolio.foundation.android.userinteraction.purchase.PurchaseConfig
import dagger.hilt.EntryPoints
import purchases.RemoveAdsCountdownActivityCallbacks

internal class IapInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        // The cast throws if applicationContext is not an Application.
        val application = context.applicationContext as Application
        val dependencies = EntryPoints.get(application, IapDependencies::class.java)
        application.registerActivityLifecycleCallbacks(
            RemoveAdsCountdownActivityCallbacks(dependencies)
        )
    }

    /**
     * An empty list means no other initializer has to run first.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    interface IapDependencies {
        val purchaseConfig: PurchaseConfig
        val launcherClass: Class<*>
    }
}
