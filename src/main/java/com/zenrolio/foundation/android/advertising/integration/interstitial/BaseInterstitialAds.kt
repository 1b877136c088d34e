/*
 * Manages interstitial placements keyed by ad unit id, each backed by an InterstitialAdLoader
 * built in the constructor with an AdReadyDelayer as its ready listener. registerPlacements
 * prepares placements: it attaches the activity, restores the persisted last-shown time into
 * lastShownTimestamps and schedules each loader's first load. load checks the stopped flag, the
 * purchase policy and the per-unit frequency cap, then hands the loader's dispatcher an
 * InterstitialShowListener wrapped in a ShowListenerForwarder. An application lifecycle observer
 * pauses and resumes dispatchers. stop sets a flag that blocks showing until registerPlacements
 * clears it.
 */
package com.zenrolio.foundation.android.advertising.integration.interstitial

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.format.DateUtils
import android.widget.Toast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.ads.AdsActivity
import app.lifecycle.callbacks.DefaultActivityLifecycleCallbacks
import ads.AdActivities
import adunits.getType
import adshow.AdShowCallback
import app.logging.logEvent
import app.device.BrandBlacklist
import app.events.CustomEvent
import app.events.EventParam
import settings.SettingsStore as KeyValueStorage
import app.store2.PurchaseClient
import time.Clock
import com.zenrolio.foundation.advertising.MainThreadAdExecutionContext
import com.zenrolio.foundation.advertising.admob.interstitial.AdMobInterstitialAdConfiguration
import com.zenrolio.foundation.advertising.provider.content.AdInfo
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.foundation.android.debug.DebugSettings

import java.util.HashMap
import kotlin.math.max

import app.logging.LoggerFactory
import app.logging.LogLevel

open class BaseInterstitialAds(
    vararg configurations: InterstitialPlacement
) : InterstitialAds {
    /**
     * Main-thread handler field; registerPlacements posts its first loads through a separate
     * Handler instead.
     */
    @JvmField internal val handler = Handler(Looper.getMainLooper())
    /**
     * Last-shown times from SystemClock.elapsedRealtime, keyed by ad unit id, read by
     * remainingFrequencyCapSeconds to enforce the frequency cap.
     */
    @JvmField internal val lastShownTimestamps = HashMap<String, Long>()
    /**
     * One loader per ad unit id; placements sharing an id share the loader, and the later
     * configuration replaces the earlier one.
     */
    private val adapters = HashMap<String, InterstitialAdLoader>()
    @JvmField internal val storage = KeyValueStorage()
    /**
     * Set when an ad activity is finished by activityCallbacks; load resets it to false before
     * each show.
     */
    @JvmField internal var manuallyClosing = false
    @JvmField internal var stopped = false

    init {
        // A manager with no placements could never show anything, so construction fails.
        if (configurations.isEmpty()) {
            throw RuntimeException("No interstitial configurations were provided!")
        }

        // One execution context is shared by every loader.
        val executionContext = MainThreadAdExecutionContext()
        for (configuration in configurations) {
            InterstitialAdLoader(configuration, executionContext, log).also {
                it.adReadyListener = AdReadyDelayer(this, configuration)
                adapters[configuration.adUnitId] = it
            }
        }

        ApplicationDelegateBase.getInstance().run {
            lifecycle.addObserverOnMainThread(object : DefaultLifecycleObserver {
                override fun onPause(owner: LifecycleOwner) {
                    // After stop, app pause/resume must not touch dispatchers, so that stop's
                    // pause stays in effect.
                    if (this@BaseInterstitialAds.stopped) return

                    this@BaseInterstitialAds.pauseAds()
                }

                override fun onResume(owner: LifecycleOwner) {
                    if (this@BaseInterstitialAds.stopped) return

                    this@BaseInterstitialAds.resumeAds()
                }
            })
        }
    }

    // Finishes ad activities that are still open when they get paused
    @JvmField internal val activityCallbacks: Application.ActivityLifecycleCallbacks =
        object : DefaultActivityLifecycleCallbacks() {
            // Ad activities are recognised only by class-name prefix from AdActivities, since
            // their classes come from the ad library.
            override fun onActivityPaused(activity: Activity) {
                val name = activity.javaClass.name
                for (prefix in AdActivities.classNamePrefixes) {
                    if (!name.startsWith(prefix)) continue
                    if (!activity.isFinishing) {
                        log.writer.write("WARN", "Manually closing activity $name")
                        manuallyClosing = true
                        activity.finish()
                    }
                    // The first matching prefix ends the loop, whether or not finish was needed.
                    break
                }
            }
        }

    override fun isReady(adUnitConfiguration: AdMobInterstitialAdConfiguration): Boolean {
        // A stopped manager reports nothing as ready, even if an ad is loaded; an unknown unit id
        // throws from getAdLoader.
        if (stopped) return false
        val adapter = getAdLoader(adUnitConfiguration)
        val ad = adapter.dispatcher
        return ad != null && ad.isAdLoaded
    }

    override fun load(
        adUnitConfiguration: AdMobInterstitialAdConfiguration,
        analyticsName: String,
        listener: AdShowCallback
    ) {
        // Checks run in this order: stopped, purchase policy, frequency cap; each failure goes
        // straight to the caller's listener and returns without touching the dispatcher.
        if (stopped) {
            listener.onError("Interstitial ads is stopped.", AdInfo.EmptyInfo)
            return
        }

        if (!PurchaseClient.getInstance().adsPolicy.shouldShowAds()) {
            listener.onError("Already purchased", AdInfo.EmptyInfo)
            return
        }

        val adapter = getAdLoader(adUnitConfiguration)
        // The cap is skipped only when the debug menu is enabled and its switch is on; otherwise
        // it is checked, and only while an ad is loaded.
        if (!DebugMenu.isEnabled() || !storage.getBoolean(
                "DEBUG_MENU_DISABLE_FREQ_CAP_INTER",
                false
            )
        ) {
            val ad = adapter.dispatcher
            if (ad != null && ad.isAdLoaded) {
                val remainingSeconds = remainingFrequencyCapSeconds(adUnitConfiguration)
                // A zero or negative remainder means the cap has passed; see
                // remainingFrequencyCapSeconds.
                if (remainingSeconds > 0) {
                    if (DebugMenu.isEnabled() && DebugSettings.showFrequencyCapToast) {
                        Toast.makeText(
                            ApplicationDelegateBase.getInstance(),
                            "Frequency cap, wait another $remainingSeconds seconds",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    val logWriter = log.writer
                    if (logWriter.warnEnabled) {
                        logWriter.write(
                            "WARN",
                            "Not showing Interstitial Ad, frequency cap reached, wait another %d seconds",
                            remainingSeconds
                        )
                    }
                    listener.onError(
                        "Failed to show due to frequency cap",
                        AdInfo.EmptyInfo
                    )

                    logEvent(
                        CustomEvent(
                            if (adUnitConfiguration.isPoststitial) "PostitialAdsFreqCap" else "InterstitialAdsFreqCap",
                            EventParam("type", adUnitConfiguration.adUnitId.getType())
                        )
                    )

                    return
                }
            }
        }

        manuallyClosing = false

        ApplicationDelegateBase.getInstance().run {
            // Unregistering first means the callback object is registered once, however many times
            // load runs.
            unregisterActivityLifecycleCallbacks(activityCallbacks)
            registerActivityLifecycleCallbacks(activityCallbacks)
        }

        val showListener = InterstitialShowListener(
            this,
            listener,
            adUnitConfiguration,
            analyticsName
        )
        val dispatcher = adapter.dispatcher
        // Unlike the earlier failures, this error passes through InterstitialShowListener rather
        // than going straight to the caller's listener.
        if (dispatcher == null) {
            showListener.onError(
                "Interstitial ads not initialized yet (called too early).",
                AdInfo.EmptyInfo
            )
        } else {
            dispatcher.showAd(ShowListenerForwarder(showListener))
        }
    }

    fun remainingFrequencyCapSeconds(adUnitConfiguration: InterstitialPlacement): Long {
        // Units never shown have no timestamp and are not capped.
        val timestamp = lastShownTimestamps[adUnitConfiguration.adUnitId] ?: return 0

        val currentTimestamp = SystemClock.elapsedRealtime()

        // elapsedRealtime counts from boot, so a timestamp restored from storage after a reboot
        // can be larger than now; such a value disables the cap instead of producing a huge
        // remainder.
        if (currentTimestamp < timestamp) {
            log.writer.write("WARN", "Detected system time reset or incorrect interstitial/poststitial display ad timestamp.")
            return 0
        }

        // Integer division drops partial seconds. With frequencyCapSeconds 60 and 25 900 ms
        // elapsed, 25 is subtracted and 35 is returned. With 75 000 ms elapsed, the result is -15.
        val timeSinceLastShown =
            (currentTimestamp - timestamp) / DateUtils.SECOND_IN_MILLIS

        return adUnitConfiguration.frequencyCapSeconds - timeSinceLastShown
    }

    // Loaders flagged to skip the lifecycle are left untouched
    fun pauseAds() =
        adapters.forEach { (_, adapter) ->
            if (adapter.skipLifecycle) return@forEach
            // Loaders whose dispatcher is still null are skipped.
            adapter.dispatcher?.pause()
        }

    fun resumeAds() =
        adapters.forEach { (_, adapter) ->
            if (adapter.skipLifecycle) return@forEach
            adapter.dispatcher?.resume()
        }

    override fun stop() {
        // The flag is set before pausing, so the lifecycle observer stays idle from then on.
        stopped = true
        pauseAds()
    }

    override fun registerPlacements(
        activity: AdsActivity,
        vararg adUnitConfigurations: InterstitialPlacement
    ) {
        // On a blacklisted device nothing is set up, so loaders keep a null dispatcher until a
        // later call succeeds.
        if (BrandBlacklist.isBlacklistedDevice) {
            log.writer.write("WARN", "Not starting interstitial ads because device is blacklisted")
            return
        }

        // Restarting after stop only clears the flag and resumes; the passed placements are not
        // processed on this call.
        if (stopped) {
            stopped = false
            resumeAds()
            return
        }

        adUnitConfigurations.forEach {
            val timestampKey = "inter-show-timestamp-${it.adUnitId}"
            val timestamp = storage.getLong(timestampKey, 0L)
            // A persisted timestamp is used only when the map has none for the unit, so a newer
            // in-memory time is not overwritten; 0 means nothing was stored.
            if (timestamp != 0L && it.adUnitId !in lastShownTimestamps) {
                lastShownTimestamps[it.adUnitId] = timestamp
            }
            val loadAdapter = getAdLoader(it)
            loadAdapter.activity = activity
            // A startTime of 0 marks a loader that has never been started; later calls only resume
            // a paused dispatcher.
            if (loadAdapter.startTime == 0L) {
                loadAdapter.startTime = Clock.now()
                // The first load waits until at least 1.5 s have passed since the loader was created
                val delay = 1500L - (loadAdapter.startTime - loadAdapter.createdTime)
                // For example, a startTime 400 after createdTime gives a delay of 1100, and 2000
                // after gives -500, clamped to 0 so the load runs at once.
                Handler(Looper.getMainLooper()).postDelayed(
                    loadAdapter::loadAd,
                    max(0L, delay)
                )
            } else {
                loadAdapter.dispatcher?.run {
                    if (isPaused) {
                        resume()
                    }
                }
            }
            // From now on pauseAds and resumeAds include this loader.
            loadAdapter.skipLifecycle = false
        }
    }

    /**
     * Only unit ids passed to the constructor are known; any other id throws.
     */
    fun getAdLoader(adUnitConfiguration: InterstitialPlacement) =
        adapters[adUnitConfiguration.adUnitId]
            ?: throw RuntimeException("Unknown Ad unit ID!")

    companion object {
        // One logger is shared by all instances, including the anonymous callbacks above.
        private val log = LoggerFactory.getLogger("BaseInterstitialAds", LogLevel.Info)

        init {
            // Registers the debug switch whose key load reads to bypass the frequency cap; this
            // runs once, when the class is first initialised.
            DebugMenu.addSwitch(
                DebugMenu.ads,
                "Disable frequency cap for Interstitial",
                key = "DEBUG_MENU_DISABLE_FREQ_CAP_INTER"
            )
        }
    }
}
