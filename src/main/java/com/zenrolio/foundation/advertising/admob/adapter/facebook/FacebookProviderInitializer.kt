/*
 * Queues, at configure time, a deferred initializer that later adds an activity filter matching
 * the Audience Network ad activity by exact component class name and records the Facebook ads
 * package name with the initializer registry.
 */
package com.zenrolio.foundation.advertising.admob.adapter.facebook

import android.app.Activity
import android.content.Context
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import com.zenrolio.foundation.android.ActivityFilterRegistry
import initialization.Initializer
import initialization.InitializerRegistry

class FacebookProviderInitializer : AdProviderInitializer() {
    override fun configure(context: Context) {
        InitializerRegistry.addInitializer(false, object : Initializer {
            override suspend fun initialize(activity: Activity) {
                // Matches the Audience Network ad activity
                ActivityFilterRegistry.getInstance().addActivityFilter { intent ->
                    "com.facebook.ads.AudienceNetworkActivity" == intent.component?.className
                }
                InitializerRegistry.addPackageNames("com.facebook.ads")
            }

            // Cancelling does nothing, so neither the filter nor the package name is added unless
            // initialize runs.
            override fun onCanceled() = Unit
        })
    }
}
