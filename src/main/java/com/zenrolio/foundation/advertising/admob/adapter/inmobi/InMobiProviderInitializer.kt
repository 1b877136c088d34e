/*
 * Queues, when configured, a deferred initializer that records the InMobi package name with the
 * initializer registry and then adds an activity filter matching the InMobi ad activity by exact
 * class name.
 */
package com.zenrolio.foundation.advertising.admob.adapter.inmobi

import android.app.Activity
import android.content.Context
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import com.zenrolio.foundation.android.ActivityFilterRegistry
import initialization.Initializer
import initialization.InitializerRegistry

class InMobiProviderInitializer : AdProviderInitializer() {
    override fun configure(context: Context) {
        InitializerRegistry.addInitializer(false, object : Initializer {
            // The filter compares the intent's component class name; an intent with no component
            // gives null, which never equals the string, so it is not matched.
            override suspend fun initialize(activity: Activity) {
                InitializerRegistry.addPackageNames("com.inmobi")
                // Matches the InMobi ad activity
                ActivityFilterRegistry.getInstance().addActivityFilter { intent ->
                    "com.inmobi.ads.rendering.InMobiAdActivity" == intent.component?.className
                }
            }

            override fun onCanceled() = Unit
        })
    }
}
