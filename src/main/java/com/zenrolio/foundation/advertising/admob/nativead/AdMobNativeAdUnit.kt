/*
 * Loads one AdMob native ad and turns it into a view wrapper for display. internalLoadAd builds an
 * AdLoader whose native-ad callback stores the ad in loadedNativeAd and calls notifyLoaded. A
 * NativeAdsListener meanwhile turns the SDK's load, failure, click and impression callbacks into
 * heartbeat and status updates. getAdViewWrapper needs a loaded ad; it binds that ad to a template
 * view and can wrap the view with a remove-ads element. Dismissing or destroying the unit releases
 * the ad, and mediation extras come from a companion map that every instance shares.
 */
package com.zenrolio.foundation.advertising.admob.nativead

import android.content.Context
import android.os.Bundle
import android.view.View
import com.zenrolio.foundation.advertising.admob.fromResponse
import com.zenrolio.foundation.advertising.admob.nativead.internal.RemoveAdsViewWrapper
import com.zenrolio.foundation.advertising.admob.nativead.internal.TemplateNativeAdViewBinder
import com.zenrolio.foundation.advertising.mediation.AdStatus
import com.zenrolio.foundation.advertising.provider.content.AdError
import com.zenrolio.foundation.advertising.provider.content.AdInfo
import com.zenrolio.foundation.advertising.provider.content.INativeAdViewWrapper
import com.zenrolio.foundation.advertising.provider.content.NativeAdUnit
import com.zenrolio.foundation.advertising.provider.content.NativeAdViewConfig
import com.zenrolio.foundation.android.debug.DebugSettings
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.mediation.MediationExtrasReceiver
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.events.CustomEvent
import app.events.Logger
import app.logging.Log
import app.logging.LogLevel
import app.logging.LoggerFactory
import app.logging.getLogger
import app.logging.logEvent
import app.logging.logException
import ads.revenue.AdImpressionNotifier
import ads.revenue.AdType
import ads.revenue.AdsRevenueData

/**
 * Subclasses must supply adUnitId, and the companion logger is handed to the base class.
 */
public abstract class AdMobNativeAdUnit(
    private val context: Context,
    private val showRemoveAds: Boolean,
    private val removeAdsText: Int,
) : NativeAdUnit(log) {
    /**
     * Holds the placement of the latest view request and starts empty; NativeAdsListener reads it
     * so its events report that placement.
     */
    private var lastKnownPlacement: String = ""

    /**
     * The AdLoader callback sets this and destroyAd clears it; isAdLoaded simply checks it for
     * null.
     */
    private var loadedNativeAd: NativeAd? = null

    override fun getAdViewWrapper(adViewConfig: NativeAdViewConfig): INativeAdViewWrapper? {
        // Without a loaded ad, an exception is logged and null is returned, so nothing is thrown
        // to the caller.
        if (loadedNativeAd == null) {
            logException(IllegalStateException("LoadedNativeAd is null"))
            return null
        }
        // The placement is recorded before binding, so later listener events carry the placement
        // of this request.
        lastKnownPlacement = adViewConfig.placement
        val view = TemplateNativeAdViewBinder().bind(context, loadedNativeAd!!, adViewConfig)
        // Shown and closed are reported on window attach and detach only when the config asks for
        // it; otherwise this method fires neither.
        if (adViewConfig.shouldSubscribeToAttachStateChanges()) {
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    onAdShown()
                    if (showRemoveAds) {
                        logEvent(CustomEvent("NativeAdsRemoveAdShow"))
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    onAdClosed()
                }
            })
        }
        // With remove-ads on, the bound view is wrapped together with the removeAdsText resource
        // before being returned.
        return if (showRemoveAds) {
            NativeAdViewWrapper(RemoveAdsViewWrapper.wrap(view, removeAdsText))
        } else {
            NativeAdViewWrapper(view)
        }
    }

    override fun getName(): String {
        return "AdMobNative, " + adUnitId
    }

    public abstract val adUnitId: String

    override fun internalLoadAd() {
        val nativeAdOptions = NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build()
        // In debug mode with test native ads enabled, this local shadows the property, so the
        // loader, the listener and the revenue data all use the test id.
        val adUnitId =
            if (DebugSettings.isEnabled && DebugSettings.useTestNativeAds) TEST_AD_ID else adUnitId
        val adListener =
            NativeAdsListener(getLogger(), adUnitId)
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd { nativeAd: NativeAd ->
                loadedNativeAd = nativeAd
                notifyLoaded()
                // Each paid event is sent on as native revenue data. The response info is read
                // from loadedNativeAd when the event fires, so it is null if the ad has already
                // been destroyed.
                loadedNativeAd?.setOnPaidEventListener { adValue: AdValue ->
                    AdImpressionNotifier.dispatchImpression(
                        AdsRevenueData.fromResponse(
                            adValue.valueMicros,
                            adValue.currencyCode,
                            adUnitId,
                            AdType.NATIVE,
                            null,
                            this@AdMobNativeAdUnit.loadedNativeAd?.responseInfo
                        )
                    )
                }
            }
            .withAdListener(adListener)
            .withNativeAdOptions(nativeAdOptions)
            .build()
        val builder = AdRequest.Builder()
        if (networkExtraBundles.isNotEmpty()) {
            // Every registered extras bundle is added to the request, keyed by its adapter class.
            for ((key, value) in networkExtraBundles) {
                builder.addNetworkExtrasBundle(key, value)
            }
        }
        // The listener records the request before loading starts, and the requesting status is
        // posted after loadAd is called.
        adListener.onAdRequested()
        adLoader.loadAd(builder.build())
        onStatusUpdate(name, AdStatus.requesting())
    }

    override fun isAdLoaded(): Boolean {
        return loadedNativeAd != null
    }

    /**
     * The base class handles the dismissal first; the ad is then released, so isAdLoaded returns
     * false until the next load.
     */
    override fun onDismiss(info: AdInfo) {
        super.onDismiss(info)
        destroyAd()
    }

    override fun destroyAd() {
        loadedNativeAd?.destroy()
        loadedNativeAd = null
    }

    /**
     * This is an inner class so it can read lastKnownPlacement and call the unit's heartbeat and
     * status methods; each override runs the base listener's logging first.
     */
    internal inner class NativeAdsListener(logger: Logger, adUnitId: String) :
        LoggingNativeAdsListener(logger, adUnitId, showRemoveAds) {
        override val placement: String
            get() = lastKnownPlacement

        override fun onAdClicked() {
            super.onAdClicked()
            updateHeartbeat()
        }

        override fun onAdClosed() {
            super.onAdClosed()
            updateHeartbeat()
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            // Every load failure is reported as NO_FILL, whatever the LoadAdError says, and the
            // status becomes failed.
            notifyFailed(AdError.NO_FILL)
            updateHeartbeat()
            onStatusUpdate(name, AdStatus.failed())
        }

        override fun onAdImpression() {
            super.onAdImpression()
            updateHeartbeat()
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            updateHeartbeat()
            onStatusUpdate(name, AdStatus.received())
        }

        override fun onAdOpened() {
            super.onAdOpened()
            updateHeartbeat()
        }
    }

    public companion object {
        /**
         * This id replaces the configured one only when the debug settings enable test native ads.
         */
        private const val TEST_AD_ID = "ca-app-pub-3940256099942544/2247696110"

        private val log: Log = LoggerFactory.getLogger("AdMobNativeAdUnit", LogLevel.Info)

        /**
         * This map is shared by every unit, and registering a bundle again for the same class
         * replaces the earlier one.
         */
        private val networkExtraBundles: MutableMap<Class<out MediationExtrasReceiver>, Bundle> =
            HashMap()

        /**
         * The map is read when each request is built, so a bundle affects only the loads that
         * start after it is registered.
         */
        public fun addNetworkExtraBundle(
            clazz: Class<out MediationExtrasReceiver>,
            bundle: Bundle,
        ) {
            networkExtraBundles[clazz] = bundle
        }
    }
}
