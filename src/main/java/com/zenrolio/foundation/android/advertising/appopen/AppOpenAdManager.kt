/*
 * Holds one process-wide app-open ad state: it loads an ad unit from the remote configuration,
 * keeps it for up to four hours, and tries to show it when the app returns to the foreground over
 * an activity that implements AppOpenAdHost. init must run first: it stores the configuration and
 * the in-house fallback ad, registers the process and activity lifecycle observers, and starts the
 * first load. The activity callbacks keep currentActivity pointing at the visible activity, while
 * the process observer records when the app went to the background and calls showIfAvailable when
 * it returns. showIfAvailable checks the skip flag, the in-house enable flag, the frequency cap
 * and the background duration, and falls back to the in-house ad when no fresh unit exists. The
 * show callback clears the unit and reloads it after the ad closes or fails.
 */
package com.zenrolio.foundation.android.advertising.appopen

import actions.ActionEvents
import adhost.AppOpenAdHost
import app.logging.ParamCollector
import app.logging.createEvent
import app.logging.ParamSink.Companion.createParam
import app.logging.logEvent
import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.widget.Toast
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import ads.AdLoadListener as AdLoadCallback
import ads.AdShowListener as AdShowCallback
import app.ads3.AdsHolder
import appopenads.AppOpenActionListener
import ads.AdUnit as AppOpenAdUnit
import appopenads.CrossPromoCallback
import app.ads3.ToastRunnable2
import app.store2.PurchaseClient
import com.zenrolio.foundation.advertising.admob.appopen.AdMobRemoteConfigAppOpenAdConfiguration
import com.zenrolio.foundation.advertising.inhouse.appopen.AppOpenLanviTecAd
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.advertising.integration.interstitial.logging.AdLifecycleLogger
import com.zenrolio.foundation.android.debug.DebugMenu
import com.zenrolio.foundation.android.debug.DebugSettings
import app.device.BrandBlacklist
import app.events.CustomEvent
import app.events.DurationRanges
import app.logging.LogLevel
import app.logging.LoggerFactory
import app.lifecycle.callbacks.DefaultActivityLifecycleCallbacks
import ads.revenue.AdType
import settings.SettingsStore as AdSettings
import time.Clock

/**
 * Must be initialized
 */
@SuppressLint("StaticFieldLeak")
object AppOpenAdManager {

    private val logger = LoggerFactory.getLogger("AppOpenAdManager", LogLevel.Info)
    private val storage = AdsHolder()
    /**
     * The loaded unit. Null means none is ready, and a non-null unit whose loadTime is four hours
     * or more in the past is treated as stale.
     */
    private var adUnit: AppOpenAdUnit? = null
    private var lanviTecAd: AppOpenLanviTecAd? = null
    /**
     * Set while a request is in flight, so repeated loadAd calls do not start a second one.
     */
    private var loading = false
    /**
     * Wall-clock milliseconds of the last successful load, compared against
     * System.currentTimeMillis for the four-hour limit.
     */
    private var loadTime: Long = 0
    /**
     * True from the moment a show is attempted until the ad is dismissed or fails. While it is
     * true, showIfAvailable returns at once and newly started activities are not recorded as
     * currentActivity.
     */
    internal var showing = false
    private var configuration: AdMobRemoteConfigAppOpenAdConfiguration? = null
    private var initialized = false

    private var currentActivity: Activity? = null
    /**
     * Clock.now value of the last show. 0 means nothing has been shown yet, so no frequency cap
     * applies.
     */
    private var lastShownTime: Long = 0
    /**
     * SystemClock.elapsedRealtime at the last process stop; it stays 0 until the first stop.
     */
    private var backgroundTime: Long = 0
    private var skipNextShow = false


    private val actionListener = AppOpenActionListener()

    /**
     * Runs on first access of the object. It registers actionListener for the app-store and
     * web-page actions, creating the listener list for an action when none exists yet, then adds
     * two debug menu entries.
     */
    init {
        listOf(ActionEvents.Action.GoToAppStore, ActionEvents.Action.OpenWebPage).forEach { action ->
            (ActionEvents.listeners.getOrPut(action) { mutableListOf() } as MutableList<Any>).add(actionListener)

        }

        // When no show is running and no unit is held, this debug entry marks the manager
        // initialized, starts a load and tries to show over the current activity. Otherwise it
        // only shows a toast.
        DebugMenu.addText(DebugMenu.ads, "Show AppOpen") { _, _ ->
            if (!showing && adUnit == null) {
                initialized = true
                loadAd()
                showIfAvailable(currentActivity!!)

            } else
                Toast.makeText(
                    ApplicationDelegateBase.getInstance(),
                    "No AppOpen available to show",
                    Toast.LENGTH_SHORT
                ).show()

        }

        // This key must match the one read in isFrequencyCapped.
        DebugMenu.addSwitch(DebugMenu.ads, "Disable frequency cap for AppOpen", key = "DEBUG_MENU_DISABLE_FREQ_CAP_APPOPEN")

    }


    private fun loadAd() {
        if (loading) {
            return
        }
        // A load starts when no unit is held or the held one is at least 4 × 60 × 60 × 1000 =
        // 14,400,000 ms old. For example, a unit loaded five hours ago is replaced.
        if (listOf(
                adUnit == null,
                System.currentTimeMillis() - loadTime >= 4 * 60 * 60 /* 4 h */ * 1000,
            ).any { it }
        ) {
            // No request is made while the in-house configuration is disabled or the device brand
            // is blacklisted.
            if (!PurchaseClient.getInstance().inHouseConfiguration.isEnabled) {
                return
            }

            if (BrandBlacklist.isBlacklistedDevice) {
                logger.writer.write("ERROR", "Not loading AppOpen Ad because device is blacklisted")
                return
            }

            loading = true

            // Clear any previous ad before loading a new one
            adUnit = null
            // On success the callback stores the new unit and its load time; on failure it only
            // clears the loading flag. The request event is logged right after loadAd is issued.
            configuration?.createAdUnit()?.apply {
                loadAd(object : AdLoadCallback {
                    override fun onAdLoaded(adUnit: AppOpenAdUnit) {
                        AppOpenAdManager.adUnit = adUnit
                        loading = false
                        loadTime = System.currentTimeMillis()
                        logEvent(createEvent("AppOpenAdsLoad"))
                    }

                    override fun onAdFailedToLoad() {
                        loading = false
                        logEvent(CustomEvent("AppOpenAdsFail", *ParamCollector().params.toTypedArray()))
                    }
                })

                logEvent(
                    createEvent("AppOpenAdsRequest")
                )
            }

        }
    }

    /**
     * Must be called if going to a user action, such that the next show shall be discarded
     */
    fun skipNextShow() {
        // The next showIfAvailable call consumes this flag: it clears it and returns without
        // showing.
        skipNextShow = true
    }


    /**
     * Returns true when the app stayed in the background for fewer seconds than
     * minBackgroundDurationSeconds, which makes showIfAvailable hold back. For example, stopped 10
     * s ago with a 30 s minimum gives true. With backgroundTime still 0, or with no configuration
     * (minimum 0), it returns false.
     */
    private fun isMinBackgroundDurationMet(): Boolean {
        if (backgroundTime != 0L) {
            val backgroundSeconds =
                (SystemClock.elapsedRealtime() - backgroundTime) / 1000
            val minBackgroundDurationSeconds = configuration?.minBackgroundDurationSeconds ?: 0L
            if (backgroundSeconds < minBackgroundDurationSeconds) {
                return true
            }
        }
        return false
    }

    /**
     * Debug forcing counts only while the debug menu is enabled; it gates the diagnostic toasts.
     */
    internal fun isDebugForced(): Boolean {
        return DebugMenu.isEnabled() && DebugSettings.forceAppOpen
    }

    /**
     * Returns true when the last show was less than frequencyCapSeconds ago. For example, shown 45
     * s ago with a 60 s cap logs a wait of 15 s and returns true. The debug switch skips the
     * check, and with a prior show but no configuration it throws, so init must have run.
     */
    private fun isFrequencyCapped(): Boolean {
        if (DebugMenu.isEnabled() && AdSettings().getBoolean("DEBUG_MENU_DISABLE_FREQ_CAP_APPOPEN", false)) {
            return false
        }

        if (lastShownTime != 0L) {
            val seconds = (Clock.now() - lastShownTime) / 1000
            val frequencyCapSeconds = configuration?.frequencyCapSeconds
                ?: throw RuntimeException("No configuration provided")
            if (seconds < frequencyCapSeconds) {
                val waitTimeSeconds = frequencyCapSeconds - seconds
                val message = "Frequency cap, wait another $waitTimeSeconds seconds"
                if (isDebugForced()) {
                    // The toast is posted to the main looper so it can be raised from any calling
                    // thread.
                    Handler(Looper.getMainLooper()).post {

                        Toast.makeText(ApplicationDelegateBase.getInstance(), message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                logger.writer.write("WARN", "Not showing AppOpen Ad, frequency cap reached, wait another %d seconds", waitTimeSeconds)
                return true
            }
        }
        return false
    }

    /**
     * Called from the process onStart observer and the debug menu; the ad is shown into the given
     * activity.
     */
    fun showIfAvailable(activity: Activity) {
        if (showing) return

        if (skipNextShow) {
            skipNextShow = false
            return
        }

        if (!PurchaseClient.getInstance().inHouseConfiguration.isEnabled) {
            return
        }


        // Without a fresh unit, a load is started and the in-house ad is tried in the same call.
        // This branch always returns, so the code below runs only with a unit under four hours
        // old.
        if (adUnit == null || System.currentTimeMillis() - loadTime >= 4 * 60 * 60/* 4 h */ * 1000) {
            loadAd()

            // The in-house ad is not shown in landscape on API 26.
            if (
                activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
                Build.VERSION.SDK_INT == Build.VERSION_CODES.O
            ) {
                return;
            }

            val ad = lanviTecAd ?: return
            // If shouldShow is false the attempt ends; with debug forcing on, a toast reports that
            // nothing is available.
            if (!ad.shouldShow()) {
                if (DebugMenu.isEnabled() && DebugSettings.forceAppOpen) {
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(
                            ApplicationDelegateBase.getInstance(), "No AppOpen available to show",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }
                return
            }
            // The in-house ad goes through the same frequency cap and background checks. A
            // successful show sets showing and stamps lastShownTime.
            if (!isFrequencyCapped() && !isMinBackgroundDurationMet()) {
                val shown = ad.show(activity, CrossPromoCallback())
                if (shown) {
                    showing = true
                    lastShownTime = Clock.now()
                    return
                }
                if (DebugMenu.isEnabled() && DebugSettings.forceAppOpen) {

                    Handler(Looper.getMainLooper()).post(ToastRunnable2(
                        ApplicationDelegateBase.getInstance(), "No AppOpen available to show",
                        Toast.LENGTH_SHORT
                    ));

                }
            }

            return
        }



        // Only the background-duration throttle logs an event here; the frequency cap logs through
        // isFrequencyCapped.
        if (isFrequencyCapped()) return
        if (isMinBackgroundDurationMet()) {
            logEvent(createEvent("AppOpenDisplayThrottled"))
            return
        }

        // Set before the show so a second onStart during presentation returns early; the callback
        // resets it.
        showing = true

        // Per-show state lives in this object: clicked decides whether the continue-to-app event
        // is logged, showTime feeds its duration, and provider is passed to the close logging.
        val fullScreenContentCallback: AdShowCallback = object : AdShowCallback {
            var clicked = false
            var showTime: Long = 0
            var provider: String = ""
            // A unit is shown only once: after dismissal it is cleared and a new load starts right
            // away.
            override fun onAdDismissed() {
                adUnit = null
                showing = false
                loadAd()

                AdLifecycleLogger.onAdClosed(
                    placement = "app_open",
                    provider,
                    adType = AdType.APP_OPEN
                )


                // Only a dismissal without a click logs how long the ad stayed up, bucketed by
                // DurationRanges.ShortDurationRange.
                if (!clicked) {
                    val showDuration = System.currentTimeMillis() - showTime
                    val params = ParamCollector()
                    params.add(
                        createParam(
                            "timeRange",

                                DurationRanges.getRangeLabel(
                                showDuration,
                                DurationRanges.ShortDurationRange::class.java
                            )
                        )
                    )
                    logEvent(
                        CustomEvent(
                            "AppOpenAdsContinueToApp",
                            *params.params.toTypedArray()
                        )
                    )
                }
            }

            // On failure the unit is dropped and reloaded, but lastShownTime is left unchanged, so
            // no cap starts.
            override fun onAdFailedToShow() {
                adUnit = null
                showing = false
                loadAd()
            }

            override fun onAdClicked() {
                clicked = true
                logEvent(createEvent("AppOpenAdsClick"))
            }

            override fun onAdShowed(provider: String) {

                // The cap counts from the moment the ad actually appears; the stored
                // app_open_shown_count is then increased by one.
                lastShownTime = Clock.now()
                showTime = System.currentTimeMillis()
                this.provider = provider
                storage.settings.apply {
                    setInt(
                        getInt(0, "app_open_shown_count") + 1,
                        "app_open_shown_count",
                    )
                }
            }
        }
        // adUnit is non-null here because the earlier branch returns when it is missing. The
        // display event is logged right after show is requested.
        val ad = adUnit
        ad?.show(activity, fullScreenContentCallback)
        logEvent(createEvent("AppOpenAdsDisplay"))
    }

    /**
     * Init the manager
     */
    fun init(
        configuration: AdMobRemoteConfigAppOpenAdConfiguration,
        lanviTecAd: AppOpenLanviTecAd,
    ) {
        // A repeat call is ignored and keeps the first configuration and in-house ad.
        if (initialized) {
            return
        }
        initialized = true
        this.configuration = configuration
        this.lanviTecAd = lanviTecAd
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        ApplicationDelegateBase.getInstance()
            .registerActivityLifecycleCallbacks(activityCallbacks)
        // The first load starts only after the configuration is stored, because loadAd builds the
        // unit from it.
        loadAd()
    }


    /**
     * Release callbacks etc
     */
    fun release() {
        // Clearing the flag lets a later init register again; configuration and the in-house ad
        // stay set.
        initialized = false
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        ApplicationDelegateBase.getInstance()
            .unregisterActivityLifecycleCallbacks(activityCallbacks)
        this.adUnit = null
    }

    /**
     * This observer works per process, not per activity: onStart fires when the app's first
     * activity becomes visible and onStop when its last one goes away.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            val activity = currentActivity
            // Only activities that implement AppOpenAdHost receive an ad.
            if (activity != null && activity is AppOpenAdHost) {
                showIfAvailable(activity = activity);

            }
        }

        override fun onStop(owner: LifecycleOwner) {
            // elapsedRealtime keeps counting through deep sleep and is not affected by wall-clock
            // changes.
            backgroundTime = SystemClock.elapsedRealtime()
        }
    }
    private val activityCallbacks = object : DefaultActivityLifecycleCallbacks() {
        // Activities started while an ad is showing are not tracked.
        override fun onActivityStarted(activity: Activity) {
            if (!showing) {
                // Track activity to have an instance of current Activity
                currentActivity = activity
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // Clearing only on a match keeps a newer activity whose onStart arrived before the
            // previous activity's onStop.
            if (currentActivity == activity) {
                currentActivity = null
            }
        }
    }

}
