/*
 * Keeps one controller per native ad configuration, keyed by ad unit id, and creates each
 * NativeAdsDispatcher lazily on the first start call for that configuration. The dispatcher builds
 * ad units from the activity passed to that first start. show hands the caller's listener to the
 * dispatcher, after checking the stopped flag and the purchase policy. An application lifecycle
 * observer pauses and resumes all existing dispatchers. stop sets a flag that blocks showing until
 * start clears it and resumes them.
 */
package com.zenrolio.foundation.android.advertising.integration.nativeads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.ads.AdsActivity
import app.device.BrandBlacklist
import app.store2.PurchaseClient
import app.logging.Log as ILogger
import app.logging.LoggerFactory
import app.logging.LogLevel
import ads.nativead.NativeAdConfiguration
import time.Clock

import com.zenrolio.foundation.advertising.IAdExecutionContext
import com.zenrolio.foundation.advertising.MainThreadAdExecutionContext
import com.zenrolio.foundation.advertising.admob.nativead.AdMobRemoteConfigNativeAdConfiguration
import com.zenrolio.foundation.advertising.provider.content.AdInfo
import com.zenrolio.foundation.advertising.provider.content.AdReadyListener
import com.zenrolio.foundation.advertising.provider.content.ContentAdUnitFactory
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit
import com.zenrolio.foundation.advertising.provider.content.NativeAdsDispatcher
import com.zenrolio.foundation.advertising.provider.content.OnAdShowListener
import com.zenrolio.foundation.android.ApplicationDelegateBase

import java.util.HashMap

open class BaseNativeAds(
    useSingleAdUnit: Boolean,
    private val logger: ILogger,
    vararg adConfigurations: NativeAdConfiguration
) {

    /**
     * Defaults to useSingleAdUnit false and an Info-level logger named BaseNativeAds.
     */
    constructor(vararg adConfigurations: NativeAdConfiguration) : this(
        false,
        LoggerFactory.getLogger("BaseNativeAds", LogLevel.Info),
        *adConfigurations
    )

    /**
     * The state of one configuration: its dispatcher once started, and when it was started.
     */
    private class NativeAdController(
        val configuration: NativeAdConfiguration,
        val executionContext: IAdExecutionContext,
        val useSingleAdUnit: Boolean,
        val logger: ILogger,
    ) {
        // Null until start runs for this configuration; pause, resume and show skip a null
        // dispatcher.
        var dispatcher: NativeAdsDispatcher? = null
        var adReadyListener: AdReadyListener? = null
        // Zero means start has not created a dispatcher yet.
        var startTime = 0L
    }

    /**
     * Configurations sharing a unit id share one controller, and the later one replaces the
     * earlier.
     */
    private val controllers = HashMap<String, NativeAdController>()

    private var stopped = false

    fun show(
        adConfiguration: AdMobRemoteConfigNativeAdConfiguration,
        listener: OnAdShowListener
    ) {
        if (stopped) {
            listener.onError("Native ads is stopped.", AdInfo.EmptyInfo)
            return
        }

        if (!PurchaseClient.getInstance().adsPolicy.shouldShowAds()) {
            listener.onError("Already purchased", AdInfo.EmptyInfo)
            return
        }

        // Unknown unit ids throw here. A known unit whose dispatcher start has not yet created
        // makes the call do nothing, and the listener is not called.
        val adapter = controllers[adConfiguration.adUnitId]
            ?: throw RuntimeException("Unknown Ad unit ID!")

        val showListener = listener

        adapter.dispatcher?.showAd(showListener)
    }

    init {
        // Construction fails without configurations, as no ad could ever be shown.
        if (adConfigurations.isEmpty()) {
            throw RuntimeException("No native configurations were provided!")
        }

        // One execution context is shared by every controller's dispatcher.
        val adapterFactory = MainThreadAdExecutionContext()

        for (configuration in adConfigurations) {
            val adapter = NativeAdController(
                configuration,
                adapterFactory,
                useSingleAdUnit,
                logger
            )
            // Each dispatcher gets a listener whose callbacks do nothing.
            adapter.adReadyListener = object : AdReadyListener {

                override fun onAdLoaded() {
                }

                override fun onAdReady(isPeekReady: Boolean) {
                }
            }
            controllers[configuration.adUnitId] = adapter
        }

        ApplicationDelegateBase.getInstance().run {
            lifecycle.addObserverOnMainThread(object :
                DefaultLifecycleObserver {

                override fun onPause(owner: LifecycleOwner) {
                    // After stop, app pause and resume leave dispatchers alone, so stop's pause
                    // stays in effect.
                    if (stopped) return

                    this@BaseNativeAds.pauseAds() // onPause
                }

                override fun onResume(owner: LifecycleOwner) {
                    if (stopped) return

                    this@BaseNativeAds.resumeAds() // onResume
                }
            })
        }
    }

    /**
     * Runs over every controller; those without a dispatcher are skipped by the safe call.
     */
    fun pauseAds() = controllers.forEach {
        val adapter = it.value
        adapter.dispatcher?.pause()
    }

    fun resumeAds() = controllers.forEach {
        val adapter = it.value
        adapter.dispatcher?.resume()
    }

    fun stop() {
        // The flag is set before pausing, so the lifecycle observer stays idle from then on.
        stopped = true
        pauseAds()
    }

    fun start(activity: AdsActivity, vararg configurations: NativeAdConfiguration) {
        // On a blacklisted device no dispatcher is created.
        if (BrandBlacklist.isBlacklistedDevice) {
            logger.writer.write("WARN", "Not starting native ads because device is blacklisted")
            return
        }

        // Restarting after stop only clears the flag and resumes; the passed configurations are
        // not processed on this call.
        if (stopped) {
            stopped = false
            resumeAds()
            return
        }

        for (configuration in configurations) {
            val nativeAdControllerForConfiguration = controllers[configuration.adUnitId]
                ?: throw RuntimeException("Unknown Ad unit ID!")

            // The first start for a configuration creates the dispatcher; later starts only resume
            // it if paused.
            if (nativeAdControllerForConfiguration.startTime == 0L) {
                nativeAdControllerForConfiguration.startTime = Clock.now()
                val dispatcher = NativeAdsDispatcher(
                    ContentAdUnitFactory<NativeAdUnit> { nativeAdControllerForConfiguration.configuration.createAdUnit(activity) },
                    nativeAdControllerForConfiguration.executionContext,
                    nativeAdControllerForConfiguration.useSingleAdUnit,
                    nativeAdControllerForConfiguration.logger
                )
                // The listener and expiry are set before start, so the dispatcher has them from
                // its first load.
                dispatcher.expireSeconds = nativeAdControllerForConfiguration.configuration.expireSeconds.toLong()
                dispatcher.setAdReadyListener(nativeAdControllerForConfiguration.adReadyListener)
                nativeAdControllerForConfiguration.dispatcher = dispatcher
                dispatcher.start()
            } else {
                val controllerDispatcher = nativeAdControllerForConfiguration.dispatcher
                if (controllerDispatcher != null) {
                    // A dispatcher that is not paused is left as it is.
                    if (controllerDispatcher.isPaused) {
                        val dispatcherFromController = nativeAdControllerForConfiguration.dispatcher
                        dispatcherFromController?.resume()
                    }
                }
            }
        }
    }
}
