/*
 * Loads one AdMob app-open ad at a time and shows it when the app comes back to the foreground,
 * but only over an activity that implements AppOpenAdsAllowed. startAds must run first: it stores
 * the configuration, registers a process lifecycle observer and activity callbacks, and starts the
 * first load. Until then requireConfiguration throws. Shared state covers the loaded ad and its
 * load time, the loading and showing flags, and the last show time used for the frequency cap. A
 * show that fails or is dismissed starts a new load. When no fresh ad is ready, a load is
 * requested and an optional static ad is shown instead, under the same cap.
 */
package com.zenrolio.foundation.advertising.admob.appopen

import ads.AdsProvider

import analytics.Analytics

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import blacklist.AdBlacklistHelper

import callbacks.ActivityLifecycleCallbacksAdapter

import com.zenrolio.foundation.android.BaseApplication
import com.zenrolio.foundation.android.debug.Debug

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import events.AppEvents

import format.TimeFormatter

import logging.LogFactory
import logging.LogLevel

import preferences.PreferenceStore

import screens.AppOpenAdsAllowed

import time.Clock

/**
 * The object keeps an Activity in currentActivity, which the lint suppression covers. That
 * reference is cleared in onActivityStopped.
 */
@SuppressLint("StaticFieldLeak")
object AppOpenAdManager {

    private val log = LogFactory.getLogger("AppOpenAdManager", LogLevel.Info)

    /**
     * Preference key for the debug toggle created in addDebugMenu. shouldFailBecauseOfFreqCap
     * reads it to bypass the cap, but only while Debug.isEnabled.
     */
    private const val DEBUG_MENU_DISABLE_FREQ_CAP = "DEBUG_MENU_DISABLE_FREQ_CAP_APPOPEN"
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms, four hours. A loaded ad older than this counts as
     * unavailable.
     */
    private const val LOADED_AD_LIFESPAN_MS = 4 * 60 * 60 * 1000

    private var loadedAppOpenAd: AppOpenAd? = null
    /**
     * Stops duplicate requests. It is cleared by both load callbacks and when AppOpenAd.load
     * throws.
     */
    private var isLoadingAd = false
    /**
     * Set for both AdMob and static ads. While true, new shows are refused and started activities
     * are not recorded as currentActivity.
     */
    private var isShowingAd = false
    /**
     * Invoked right after show is requested, not when the ad has actually appeared.
     */
    var showCallback: ShowCallback? = null
    private var loadTime: Long = 0
    private var appOpenStaticAd: AppOpenStaticAd? = null

    /**
     * Keeps a persistent count that only AdMob ads raise, in onAdShowedFullScreenContent. Static
     * ads are not counted.
     */
    val settings = AppOpenAdManagerSettings()

    init {
        // Skip the next AppOpen Ad when the user is sent to the app store
        AppEvents.listeners.getOrPut(AppEvents.Type.GoToAppStore) { ArrayList() }.add {
            skipNextOpen = true
        }
        addDebugMenu()
    }

    private fun addDebugMenu() {
        // Calls showAdIfAvailable directly, so the foreground and AppOpenAdsAllowed checks are
        // bypassed. The skip flag, ads policy and frequency cap still apply.
        Debug.addItem(Debug.adsCategory, "Show AppOpen") { activity, _ ->
            if (testAppOpenEnabled()) {
                showAdIfAvailable(activity)
            } else {
                val context = BaseApplication.getInstance()
                // Posting to the main looper lets the toast be created whatever thread runs the
                // item.
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, "Please enable test AppOpen Ads first", Toast.LENGTH_SHORT).show()
                }
            }
        }
        Debug.addSimpleToggle(
            Debug.adsCategory,
            title = "Disable frequency cap for AppOpen",
            simpleFlagName = DEBUG_MENU_DISABLE_FREQ_CAP,
        )
    }

    /**
     * Consumed by the next showAdIfAvailable call, which clears it and returns, so exactly one
     * foreground show is skipped.
     */
    @JvmStatic
    var skipNextOpen = false

    private var configuration: AppOpenAdConfiguration? = null

    private var currentActivity: Activity? = null

    /**
     * Makes repeated startAds calls no-ops. stopAds resets it, so ads can be started again with a
     * new configuration.
     */
    private var started = false

    /**
     * ProcessLifecycleOwner dispatches onStart after the first activity has started, so
     * currentActivity is already set by the callbacks below when this runs.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            val activity = currentActivity ?: return
            if (activity is AppOpenAdsAllowed) {
                showAdIfAvailable(activity)
            }
        }
    }

    private val activityLifecycleCallbacks = object : ActivityLifecycleCallbacksAdapter() {

        // During an ad, any activity that starts, including one showing the ad, does not replace
        // the app activity recorded here.
        override fun onActivityStarted(activity: Activity) {
            if (!isShowingAd) {
                currentActivity = activity
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // Only clears when the recorded activity stops. An older activity stopping after a
            // newer one started leaves the newer one in place.
            if (currentActivity == activity) {
                currentActivity = null
            }
        }
    }

    @JvmStatic
    fun startAds(
        configuration: AppOpenAdConfiguration,
        appOpenStaticAd: AppOpenStaticAd? = null
    ) {
        if (started) {
            return
        }

        started = true

        AppOpenAdManager.configuration = configuration
        AppOpenAdManager.appOpenStaticAd = appOpenStaticAd

        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        BaseApplication.getInstance().registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        // Preloads, so an ad may be ready at the first return to the foreground.
        loadAd()
    }

    @JvmStatic
    fun stopAds() {
        started = false

        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        BaseApplication.getInstance().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)

        loadedAppOpenAd = null
    }

    /**
     * Returns without requesting when a request is already in flight, a fresh ad is held, the ads
     * policy is off, or the device is blacklisted.
     */
    private fun loadAd() {
        if (isLoadingAd || isAdAvailable()) {
            return
        }

        if (!shouldShowAds()) {
            return
        }
        if (AdBlacklistHelper.isDeviceBlacklisted()) {
            log.i("Not loading AppOpen Ad because device is blacklisted")
            return
        }

        isLoadingAd = true
        // Drops a stale ad, for example one past its four-hour lifespan, before requesting a
        // replacement.
        loadedAppOpenAd = null

        // In test mode a fixed ad unit id replaces the configured one.
        val adUnitId = if (testAppOpenEnabled()) {
            "ca-app-pub-3940256099942544/9257395921"
        } else {
            requireConfiguration().adUnitId
        }
        val request = AdRequest.Builder().build()

        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(appOpenAd: AppOpenAd) {
                loadedAppOpenAd = appOpenAd
                isLoadingAd = false
                loadTime = System.currentTimeMillis()
                Analytics.logEvent("AppOpenAdsLoad")
            }


            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoadingAd = false
                Analytics.logEvent("AppOpenAdsFail")
            }
        }

        // If load throws, the flag is reset so a later call can retry.
        try {
            AppOpenAd.load(
                BaseApplication.getInstance(),
                adUnitId,
                request,
                loadCallback
            )
        } catch (e: Throwable) {
            isLoadingAd = false
            Analytics.logError(e)
        }
        // Logged even when load threw, so request counts include failed attempts.
        Analytics.logEvent("AppOpenAdsRequest")
    }

    /**
     * Last display time of either an AdMob or a static ad. 0 means nothing has been shown in this
     * process, and the value lives only in memory.
     */
    private var adUnitShowTimestamps = 0L

    /**
     * True only for a held ad loaded under four hours ago. For example, an ad loaded five hours
     * ago gives false, and the next loadAd replaces it.
     */
    private fun isAdAvailable(): Boolean =
        loadedAppOpenAd
            ?.let {
                val isNotOutdated =
                    (System.currentTimeMillis() - loadTime < LOADED_AD_LIFESPAN_MS)
                isNotOutdated
            }
            ?: false

    private fun requireConfiguration(): AppOpenAdConfiguration {
        return configuration ?: throw RuntimeException("No configuration provided")
    }

    /**
     * Example: cap 60, last show 45 s ago. 45 < 60, so waitOffset = 15 and true is returned.
     */
    private fun shouldFailBecauseOfFreqCap(): Boolean {
        val isDisableFreqCapTurnedOn =
            Debug.isEnabled && PreferenceStore().getBoolean(DEBUG_MENU_DISABLE_FREQ_CAP)
        if (isDisableFreqCapTurnedOn) {
            return false
        }
        val adUnitShowTimestamps = adUnitShowTimestamps
        if (adUnitShowTimestamps != 0L) {
            val secondsPassedSinceLastShow =
                (Clock.currentTimeMillis() - adUnitShowTimestamps) / 1000
            if (secondsPassedSinceLastShow < requireConfiguration().frequencyCapSeconds) {
                val waitOffset =
                    requireConfiguration().frequencyCapSeconds - secondsPassedSinceLastShow
                if (Debug.isEnabled && Debug.isAppOpenAdsTest) {
                    val context = BaseApplication.getInstance()
                    Handler(Looper.getMainLooper()).post {
                        Toast.makeText(context, "Frequency cap, wait another $waitOffset seconds", Toast.LENGTH_SHORT).show()
                    }
                }
                log.w("Not showing AppOpen Ad, frequency cap reached, wait another %d seconds", waitOffset)
                return true
            }
        }

        return false
    }

    private fun shouldShowAds(): Boolean {
        return AdsProvider.getInstance().adsPolicy.isEnabled()
    }

    /**
     * The checks run in order: already showing, one-time skip, ads policy, ad freshness, frequency
     * cap. A stale or missing ad triggers a load and the static fallback instead.
     */
    private fun showAdIfAvailable(activity: Activity) {
        if (isShowingAd) {
            return
        }

        if (skipNextOpen) {
            skipNextOpen = false
            return
        }

        if (!shouldShowAds()) {
            return
        }

        if (!isAdAvailable()) {
            loadAd()
            showStaticAdIfAvailable(activity)
            return
        }

        val loadedAppOpenAd = loadedAppOpenAd ?: return

        // Checked only after an ad is available, so a capped call keeps the ad for a later show.
        val failBecauseOfFreqCap = shouldFailBecauseOfFreqCap()
        if (failBecauseOfFreqCap) {
            return
        }

        // A new callback is made per show, so displayTime and appOpenClicked start fresh each
        // time.
        val callback = object : FullScreenContentCallback() {

            private var displayTime = 0L
            private var appOpenClicked = false

            override fun onAdDismissedFullScreenContent() {
                AppOpenAdManager.loadedAppOpenAd = null
                AppOpenAdManager.isShowingAd = false

                // Dismissal starts loading the next ad right away.
                loadAd()
                // Time on screen is logged only when the ad was not clicked, separating a return
                // to the app from leaving through the ad.
                if (!appOpenClicked) {
                    Analytics.logEvent("AppOpenAdsContinueToApp") {
                        val timeRange = TimeFormatter.formatTime(
                            System.currentTimeMillis() - displayTime,
                            TimeFormatter.Range::class.java
                        )
                        addParameter(createParameter("timeRange", timeRange))
                    }
                }
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                AppOpenAdManager.loadedAppOpenAd = null
                isShowingAd = false
                loadAd()
            }

            override fun onAdShowedFullScreenContent() {
                // The cap window starts at actual display, not at the show request.
                adUnitShowTimestamps = Clock.currentTimeMillis()
                displayTime = System.currentTimeMillis()
                settings.notifyAppOpenShown()
            }

            override fun onAdClicked() {
                /**
                 * Track if App Open has been clicked. User may click the App Open ad
                 * and then return to the app. We should separate this scenario from
                 * the one, where User just leaves the app.
                 */

                appOpenClicked = true
                Analytics.logEvent("AppOpenAdsClick")
            }

        }

        // The callback is attached before show so that no display event is missed.
        loadedAppOpenAd.fullScreenContentCallback = callback
        isShowingAd = true

        loadedAppOpenAd.show(activity)
        showCallback?.onAdsShow()
        Analytics.logEvent("AppOpenAdsDisplay")
    }

    /**
     * Fallback used when no fresh AdMob ad exists. It applies the same frequency cap and showing
     * flag.
     */
    private fun showStaticAdIfAvailable(activity: Activity) {
        val orientation = activity.resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE &&
            Build.VERSION.SDK_INT == Build.VERSION_CODES.O
        ) {
            return
        }

        val appOpenStaticAd = appOpenStaticAd ?: return

        // The static ad decides for itself whether to show. In test mode the refusal is reported
        // by toast.
        if (!appOpenStaticAd.shouldShow()) {
            val isDebug = testAppOpenEnabled()
            if (isDebug) {
                val context = BaseApplication.getInstance()
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, "No AppOpen available to show", Toast.LENGTH_SHORT).show()
                }
            }
            return
        }

        val isFailedBecauseOfFreqCap = shouldFailBecauseOfFreqCap()
        if (isFailedBecauseOfFreqCap) {
            return
        }

        // The lambda resets isShowingAd when the static ad ends. The flag is set only after show
        // reports success.
        val adShown = appOpenStaticAd.show(activity) { isShowingAd = false }
        if (adShown) {
            isShowingAd = true
            // Static ads also start the cap window, but the persistent shown count does not
            // change.
            adUnitShowTimestamps = Clock.currentTimeMillis()
            showCallback?.onAdsShow()
        } else {
            val isDebug = testAppOpenEnabled()
            if (isDebug) {
                val context = BaseApplication.getInstance()
                Handler(Looper.getMainLooper()).post {
                    Toast.makeText(context, "No AppOpen available to show", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun testAppOpenEnabled() = Debug.isEnabled && Debug.isAppOpenAdsTest

    /**
     * Notified each time an AdMob or static ad is shown.
     */
    interface ShowCallback {

        fun onAdsShow()
    }
}
