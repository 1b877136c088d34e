/*
 * Lets a remote config value replace the AdMob native ad unit id. On construction it restores the
 * last fetched id from SettingsStore. It then starts a fetch that, on success, stores the new id,
 * saves it and logs the result; errors and timeouts are only logged. Units created here read the
 * id on every access and fall back to the constructor id while the fetched value is null or blank.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import android.content.Context
import com.zenrolio.foundation.advertising.admob.R
import com.zenrolio.foundation.advertising.admob.debug.DebugExposedProperty
import com.zenrolio.foundation.advertising.admob.logging.RemoteConfigEvents
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit
import app.fetch.createController
import callbacks.FailureListener
import callbacks.ResultCallback
import callbacks.TimeoutListener
import remoteconfig.RemoteConfigClient
import app.logging.logEvent
import settings.SettingsStore
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds

public class AdMobRemoteConfigNativeAdConfiguration(
    adUnitId: String,
    expireSeconds: Int = 3000,
    private val showRemoveAds: Boolean = false,
    private val removeAdsText: Int = R.string.localization_upgrade,
    remoteConfigKey: String = "native_id",
) : AdMobNativeAdConfiguration(adUnitId, expireSeconds, showRemoveAds, removeAdsText) {
    /**
     * A null or blank value means no override is in effect.
     */
    private var updatedAdUnitId: String? by DebugExposedProperty(remoteConfigKey, adUnitId)

    init {
        val settings = SettingsStore()
        // This restores the saved value, with null as the fallback, so units can use the last
        // fetched id before the new fetch finishes.
        updatedAdUnitId = settings.get(remoteConfigKey, null as String?)
        createController(RemoteConfigClient()).apply {
            minimumFetchInterval = 12.hours
            timeout = 30.seconds
            successListener = ResultCallback { remoteValuesProvider ->
                val newAdUnitId = remoteValuesProvider.getString(remoteConfigKey)
                // A blank value is still stored and saved; createAdUnit then falls back to the
                // constructor id.
                updatedAdUnitId = newAdUnitId
                settings.put(remoteConfigKey, newAdUnitId)
                logEvent(RemoteConfigEvents.fetchComplete(remoteConfigKey, newAdUnitId))
            }
            failureListener = FailureListener {
                logEvent(RemoteConfigEvents.fetchError(remoteConfigKey))
            }
            timeoutListener = TimeoutListener {
                logEvent(RemoteConfigEvents.fetchTimeout(remoteConfigKey))
            }
        }.execute()
    }

    override fun createAdUnit(context: Context): NativeAdUnit {
        return object : AdMobNativeAdUnit(context, showRemoveAds, removeAdsText) {
            override val adUnitId: String
                get() = updatedAdUnitId.takeUnless { it.isNullOrBlank() }
                    ?: this@AdMobRemoteConfigNativeAdConfiguration.adUnitId
        }
    }
}
