/*
 * Extends the AdMob banner configuration so that a remote-config value can replace the ad unit ID.
 * Construction first loads the last stored value and then starts a fetch. A successful fetch
 * updates the property and saves the value for later instances, while failure and timeout are only
 * logged. id resolves the current value, and each new banner view is built with it.
 */
package com.zenrolio.foundation.advertising.admob.banner

import ads.banner.AdController
import android.app.Activity
import android.content.Context
import app.fetch.createController
import app.logging.logEvent
import com.zenrolio.foundation.advertising.admob.debug.DebugExposedProperty
import com.zenrolio.foundation.advertising.admob.logging.RemoteConfigEvents
import remoteconfig.RemoteConfigClient
import callbacks.FailureListener
import callbacks.ResultCallback
import callbacks.TimeoutListener
import settings.SettingsStore as ValueStore
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds

class AdMobRemoteConfigBannerAdConfiguration @JvmOverloads constructor(
    private val adUnitId: String,
    private val autoRefresh: Boolean = true,
    private val collapsiblePlacement: AdMobBannerAdConfiguration.CollapsiblePlacement = AdMobBannerAdConfiguration.CollapsiblePlacement.NONE,
    override val adRefreshIntervalSeconds: Long = 30,
    remoteConfigKey: String = "banner_id"
) : AdMobBannerAdConfiguration(adUnitId, autoRefresh, collapsiblePlacement, adRefreshIntervalSeconds) {

    /**
     * Declared before the init block, so its delegate exists by the time init assigns to it.
     */
    private var updatedAdUnitId by DebugExposedProperty(remoteConfigKey, adUnitId)

    override val id: String
        get() = updatedAdUnitId?.takeIf { it.isNotBlank() } ?: adUnitId

    init {
        val valueStore = ValueStore()
        updatedAdUnitId = valueStore.getString(remoteConfigKey, null)

        createController(RemoteConfigClient())
            .also {
                // A 12-hour minimum fetch interval and a 30-second timeout are set; until a fetch
                // succeeds, the stored or constructor ID stays in use.
                it.minimumFetchInterval = 12.hours
                it.timeout = 30.seconds
                it.successListener = ResultCallback { remoteValuesProvider ->
                    val fetchedAdUnitId = remoteValuesProvider.getString(remoteConfigKey)
                    updatedAdUnitId = fetchedAdUnitId
                    valueStore.setString(remoteConfigKey, fetchedAdUnitId)
                    logEvent(RemoteConfigEvents.fetchComplete(remoteConfigKey, fetchedAdUnitId))
                }
                it.failureListener = FailureListener {
                    logEvent(RemoteConfigEvents.fetchError(remoteConfigKey))
                }
                it.timeoutListener = TimeoutListener {
                    logEvent(RemoteConfigEvents.fetchTimeout(remoteConfigKey))
                }
            }
            .execute()
    }

    override fun createBannerAdView(activity: Activity, context: Context, width: Int): AdController {
        return AdMobBannerAdView(
            context,
            id,
            autoRefresh,
            width,
            collapsiblePlacement,
            adRefreshIntervalSeconds.seconds
        )
    }
}
