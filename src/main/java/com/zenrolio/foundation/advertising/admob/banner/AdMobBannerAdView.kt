/*
 * Wraps an AdMob AdView as a BaseAdController, so the shared banner code can start, pause, resume
 * and destroy it. Construction sets up the view with the ad unit and an anchored adaptive size
 * taken from the pixel width. It also installs a paid-event listener and an ad listener that
 * passes clicks, failures and loads to the base class with the serving adapter name. internalStart
 * loads a request that carries the collapsible extra only while a flag in the companion object,
 * shared by all instances, is still set.
 */
package com.zenrolio.foundation.advertising.admob.banner

import ads.banner.BaseAdController
import ads.revenue.AdImpressionNotifier
import ads.revenue.AdType
import ads.revenue.AdsRevenueData
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.core.util.TypedValueCompat
import com.zenrolio.foundation.advertising.admob.AdMobAdProvider
import com.zenrolio.foundation.advertising.admob.fromResponse
import com.zenrolio.foundation.android.debug.DebugSettings
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import kotlin.math.roundToInt
import kotlin.time.Duration

internal class AdMobBannerAdView internal constructor(
    context: Context,
    adUnitId: String,
    autoRefresh: Boolean,
    width: Int,
    private val collapsiblePlacement: AdMobBannerAdConfiguration.CollapsiblePlacement,
    timeout: Duration
) : BaseAdController(context, autoRefresh, timeout) {

    /**
     * Stays null until setPlacement is called and is read when a paid event arrives, so each
     * impression carries the placement current at that moment.
     */
    private var placement: String? = null

    private val adView = AdView(context).apply {
        // Use the test banner ad unit when enabled in debug settings
        this.adUnitId = if (DebugSettings.isEnabled && DebugSettings.useTestBannerAds) {
            "ca-app-pub-3940256099942544/9214589741"
        } else {
            adUnitId
        }

        setOnPaidEventListener { reportPaidEvent(it) }

        // This uses the same pixel-to-dp conversion as getAdHeight in the configuration, so for a
        // given width both produce the same size.
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            context,
            TypedValueCompat.pxToDp(width.toFloat(), Resources.getSystem().displayMetrics).roundToInt()
        )

        adListener = object : AdListener() {
            override fun onAdClicked() {
                super.onAdClicked()
                notifyAdClicked(loadedAdProviderName)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                notifyAdFailedToLoad(error.code, error.message)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                notifyAdLoaded(loadedAdProviderName)
            }
        }
    }

    override val view: View
        get() = adView

    override fun internalStart() {
        adView.loadAd(createAdRequest())
    }

    private fun createAdRequest(): AdRequest {
        return AdRequest.Builder()
            .apply {
                // A collapsible banner is requested only once per process
                if (isCollapsible && shouldRequestCollapsibleBanner()) {
                    addNetworkExtrasBundle(
                        AdMobAdapter::class.java,
                        Bundle().apply {
                            // The value is the placement string, "top" or "bottom"; NONE never
                            // reaches this point.
                            putString("collapsible", collapsiblePlacement.value)
                        }
                    )
                    shouldRequestCollapsibleBanner = false
                }
            }
            .build()
    }

    override fun pause() {
        adView.pause()
        super.pause()
    }

    override fun resume() {
        adView.resume()
        super.resume()
    }

    override fun destroy() {
        adView.destroy()
        super.destroy()
    }

    override fun setPlacement(placement: String?) {
        this.placement = placement
    }

    private val loadedAdProviderName: String
        get() = adView.responseInfo?.let { responseInfo ->
            val adapterName = AdMobAdProvider.getAdapterName(responseInfo)
            if ("all_ads".equals(adapterName)) "HuaweiAdapter" else adapterName
        } ?: "AdMobAdapter"

    private fun reportPaidEvent(adValue: AdValue) {
        AdImpressionNotifier.dispatchImpression(
            AdsRevenueData.fromResponse(
                adValue.valueMicros,
                adValue.currencyCode,
                adView.adUnitId,
                AdType.BANNER,
                placement,
                adView.responseInfo
            )
        )
    }

    private val isCollapsible
        get() = collapsiblePlacement != AdMobBannerAdConfiguration.CollapsiblePlacement.NONE

    private fun shouldRequestCollapsibleBanner() = shouldRequestCollapsibleBanner

    companion object {
        private var shouldRequestCollapsibleBanner = true
    }
}
