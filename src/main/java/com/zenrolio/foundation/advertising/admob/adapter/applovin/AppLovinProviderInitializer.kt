/*
 * Registers AppLovin with the shared ad initialization flow and adjusts the SDK's settings once
 * initialization finishes. configure adds an initializer that reports the "com.applovin" provider
 * prefix. It also adds a listener that mutes the SDK and, outside debug mode, turns off verbose
 * logging.
 */
package com.zenrolio.foundation.advertising.admob.adapter.applovin

import analytics.Analytics2
import android.app.Activity
import android.content.Context
import initialization.AdInitializer
import initialization.Initializer
import com.applovin.sdk.AppLovinSdk
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer

class AppLovinProviderInitializer : AdProviderInitializer() {

    override fun configure(context: Context) {
        AdInitializer.addInitializer(false, object : Initializer {
            override suspend fun initialize(activity: Activity) {
                AdInitializer.addProviders("com.applovin")
            }

            override fun onCanceled() {}
        })

        // The listener changes settings only if the SDK reports itself initialized, so a failed
        // start leaves its settings as they were.
        AdInitializer.addInitializationListener {
            val applovinSdk = AppLovinSdk.getInstance(ApplicationDelegateBase.getInstance())
            if (applovinSdk.isInitialized) {
                applovinSdk.settings.isMuted = true
                val isDebug = Analytics2.getInstance().isDebugMode()
                // In debug mode the verbose logging setting is left as it is, not forced on.
                if (!isDebug) {
                    applovinSdk.settings.isVerboseLogging = false
                }
            }
        }

    }

}
