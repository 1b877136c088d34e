/*
 * Interstitial configuration whose ad unit ID and frequency cap can be overridden by remote
 * config. Construction first loads the last stored values from SettingsStore and then starts a
 * fetch. On success the fetched values overwrite both the fields and the store, while failure or
 * timeout only log an event. Units created later read the current override on each getAdUnitId
 * call and fall back to the constructor ID. Because the ID is held in DebugExposedProperty, every
 * assignment refreshes the debug menu.
 */
package com.zenrolio.foundation.advertising.admob.interstitial

import android.app.Activity
import com.zenrolio.foundation.advertising.IAdExecutionContext
import com.zenrolio.foundation.advertising.admob.debug.DebugExposedProperty
import com.zenrolio.foundation.advertising.admob.logging.RemoteConfigEvents
import com.zenrolio.foundation.advertising.provider.content.InterstitialAdUnit
import app.fetch.createController
import app.logging.logEvent
import callbacks.FailureListener
import callbacks.ResultCallback
import callbacks.TimeoutListener
import remoteconfig.RemoteConfigClient
import settings.SettingsStore
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds

class AdMobRemoteConfigInterstitialAdConfiguration(
    adUnitId: String,
    private val isPoststitial: Boolean,
    frequencyCapSeconds: Int = 60,
    expireSeconds: Int = 3000,
    remoteConfigInterstitialKey: String = "interstitial_id",
    remoteConfigPostitialKey: String = "postitial_id",
) : AdMobInterstitialAdConfiguration(adUnitId, isPoststitial, frequencyCapSeconds, expireSeconds) {

    /**
     * Zero means no override: a stored or fetched 0 keeps the constructor cap (0 gives 60 by
     * default, 120 gives 120).
     */
    override fun getFrequencyCapSeconds(): Int {
        return updatedFrequencyCapSeconds.takeIf {
            it != 0
        } ?: super.getFrequencyCapSeconds()
    }

    private val remoteConfigKey = if (isPoststitial)
        remoteConfigPostitialKey
    else
        remoteConfigInterstitialKey

    private var updatedAdUnitId: String? by DebugExposedProperty(remoteConfigKey, adUnitId)

    private var updatedFrequencyCapSeconds = 0

    init {
        // The frequency key derives from the chosen ID key, so the default interstitial case reads
        // "interstitial_id_freq".
        val remoteConfigFrequencyKey = "${remoteConfigKey}_freq"
        val store = SettingsStore()
        updatedAdUnitId = store.getString(remoteConfigKey, null)
        updatedFrequencyCapSeconds = store.getInt(0, remoteConfigFrequencyKey)

        val controller = createController(RemoteConfigClient())
        controller.apply {
            minimumFetchInterval = 12.hours
            timeout = 30.seconds
            successListener = ResultCallback { values ->
                val remoteAdUnitId = values.getString(remoteConfigKey)
                updatedAdUnitId = remoteAdUnitId
                store.setString(remoteConfigKey, remoteAdUnitId)
                updatedFrequencyCapSeconds = values.getLong(remoteConfigFrequencyKey).toInt()
                store.setInt(updatedFrequencyCapSeconds, remoteConfigFrequencyKey)

                logEvent(RemoteConfigEvents.fetchComplete(remoteConfigKey, remoteAdUnitId))
            }
            failureListener = FailureListener {
                logEvent(RemoteConfigEvents.fetchError(remoteConfigKey))
            }
            timeoutListener = TimeoutListener {
                logEvent(RemoteConfigEvents.fetchTimeout(remoteConfigKey))
            }
        }
        controller.execute()
    }

    override fun createAdUnit(
        activity: Activity,
        adExecutionContext: IAdExecutionContext,
    ): InterstitialAdUnit {
        return object : AdMobInterstitialAdUnit(activity, adExecutionContext, isPoststitial) {
            override fun getAdUnitId(): String {
                // A null, empty or whitespace-only override falls back, so "  " yields the
                // constructor's adUnitId.
                return this@AdMobRemoteConfigInterstitialAdConfiguration.updatedAdUnitId
                    ?.takeUnless { it.isBlank() }
                    ?: this@AdMobRemoteConfigInterstitialAdConfiguration.adUnitId
            }
        }
    }
}
