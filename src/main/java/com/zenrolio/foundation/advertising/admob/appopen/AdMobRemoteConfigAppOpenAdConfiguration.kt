/*
 * Builds app open ad units whose id can be replaced through remote config, falling back to the id
 * passed to the constructor. On creation it takes the last fetched id from local storage. It then
 * starts a remote config fetch whose result updates both the held id and storage. Each unit reads
 * the held id each time it loads.
 */
package com.zenrolio.foundation.advertising.admob.appopen

import ads.AdUnit
import app.fetch.createController
import app.logging.logEvent
import callbacks.FailureListener
import callbacks.ResultCallback
import callbacks.TimeoutListener
import settings.SettingsStore as StringStorage
import com.zenrolio.foundation.advertising.admob.debug.DebugExposedProperty
import com.zenrolio.foundation.advertising.admob.logging.RemoteConfigEvents
import remoteconfig.RemoteConfigClient
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.seconds

class AdMobRemoteConfigAppOpenAdConfiguration(
    private val adUnitId: String,
    frequencyCapSeconds: Int = 60,
    minBackgroundDurationSeconds: Int = 0,
    remoteConfigKey: String = "appopen_id",
) : AdMobAppOpenAdConfiguration(adUnitId, frequencyCapSeconds, minBackgroundDurationSeconds) {

    /**
     * Declared before init, so the delegate exists when init assigns the stored value.
     */
    private var updatedAdUnitId: String? by DebugExposedProperty(
        remoteConfigKey,
        adUnitId
    )

    init {
        val storage = StringStorage()
        // Uses the value saved by an earlier fetch, so a remote id applies from startup, before
        // this session's fetch completes; null when nothing is stored.
        updatedAdUnitId = storage.getString(remoteConfigKey, null)

        createController(RemoteConfigClient()).apply {
            // Fetches at most once per 12 hours and gives up after 30 seconds; a timeout or
            // failure only logs and keeps the current id.
            minimumFetchInterval = 12.hours
            timeoutListener = TimeoutListener { logEvent(RemoteConfigEvents.fetchTimeout(remoteConfigKey)) }
            timeout = 30.seconds
            successListener = ResultCallback { client ->
                val newAdUnitId = client.getString(remoteConfigKey)
                updatedAdUnitId = newAdUnitId
                // Storing the id makes it the starting value on the next launch.
                storage.putString(remoteConfigKey, newAdUnitId)
                logEvent(RemoteConfigEvents.fetchComplete(remoteConfigKey, newAdUnitId))
            }
            failureListener = FailureListener { _ -> logEvent(RemoteConfigEvents.fetchError(remoteConfigKey)) }
        }.execute()
    }

    override fun createAdUnit(): AdUnit = object : AdMobAppOpenAdUnit() {
        override fun getAdUnitId(): String {
            // Evaluated on every load, so a fetch that finishes later still applies; a null or
            // blank value, e.g. "", falls back to the constructor id.
            return updatedAdUnitId?.takeIf { it.isNotBlank() } ?: adUnitId
        }
    }

}
