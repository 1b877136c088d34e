/*
 * Registers the "com.vungle.ads" provider prefix with the shared ad initialization flow and starts
 * the Vungle SDK by hand if it is not yet initialized. It does this by building the SDK's
 * VungleProvider content provider and running its attach and create steps itself.
 */
package com.zenrolio.foundation.advertising.admob.adapter.vungle

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import initialization.AdInitializer
import initialization.Initializer
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer
import com.vungle.ads.VungleAds
import com.vungle.ads.VungleProvider

class VungleProviderInitializer : AdProviderInitializer() {

    override fun configure(context: Context) {
        AdInitializer.addInitializer(false, object : Initializer {
            override suspend fun initialize(activity: Activity) {
                AdInitializer.addProviders("com.vungle.ads")
                // The check stops the provider from being created and attached a second time when
                // the SDK has already started.
                if (!VungleAds.isInitialized()) {
                    val configurator = VungleProvider()
                    val providerName = ComponentName(context.packageName, VungleProvider::class.java.name)
                    // Reads the provider entry for this package from the manifest; getProviderInfo
                    // throws if VungleProvider is not declared there.
                    val metaData = context.packageManager.getProviderInfo(providerName, PackageManager.GET_META_DATA)
                    // attachInfo must come before onCreate so the provider has its context and
                    // manifest metadata when it starts.
                    configurator.attachInfo(context, metaData)
                    configurator.onCreate()
                }
            }

            override fun onCanceled() {}
        })
    }

}
