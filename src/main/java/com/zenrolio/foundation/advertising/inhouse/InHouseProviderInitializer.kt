/*
 * Hooks the in-house ad provider into ad startup: configure hands AdSetup an action, and only when
 * that action's initialize runs is the in-house configuration class paired with its factory class
 * in AdUnitConfiguration.
 */
package com.zenrolio.foundation.advertising.inhouse

import adsetup.AdSetup
import adsetup.AdInitializerAction
import android.app.Activity
import android.content.Context
import com.zenrolio.foundation.advertising.configuration.AdUnitConfiguration
import com.zenrolio.foundation.advertising.configuration.InHouseAdUnitConfiguration
import com.zenrolio.foundation.android.advertising.provider.AdProviderInitializer

class InHouseProviderInitializer : AdProviderInitializer() {

    override fun configure(context: Context) {
        AdSetup.register(false, object : AdInitializerAction {
            override suspend fun initialize(activity: Activity) {
                // The pairing sits inside the suspend callback rather than in configure, so it
                // takes effect only once the action is run.
                AdUnitConfiguration.registerProvider(
                    InHouseAdUnitConfiguration::class.java,
                    InHouseAdUnitFactory::class.java
                )
            }
        })
    }
}
