/*
 * Loads and shows one AdMob app open ad at a time. loadAd clears any held ad and requests a new
 * one. On success it keeps the ad, hooks paid events to revenue reporting, and tells the listener.
 * show only works after a successful load. Dismissal or a show failure drops the ad again, so each
 * loaded ad is shown at most once.
 */
package com.zenrolio.foundation.advertising.admob.appopen

import android.app.Activity
import ads.AdLoadListener
import ads.AdShowListener
import ads.AdUnit
import app.logging.logException
import ads.revenue.AdImpressionNotifier
import ads.revenue.AdType
import ads.revenue.AdsRevenueData
import com.zenrolio.foundation.advertising.admob.AdMobAdProvider
import com.zenrolio.foundation.advertising.admob.fromResponse
import com.zenrolio.foundation.android.ApplicationDelegateBase
import com.zenrolio.foundation.android.advertising.appopen.AppOpenAdManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

abstract class AdMobAppOpenAdUnit : AdUnit {

    abstract fun getAdUnitId(): String

    private var loadedAppOpenAd: AppOpenAd? = null

    override fun loadAd(listener: AdLoadListener) {
        // Clearing first means a show during a reload fails at once instead of showing the old ad.
        loadedAppOpenAd = null

        // When debug is forced, a fixed ad unit id is used instead of getAdUnitId(), and revenue
        // reports carry that same id.
        val adUnitId = if (AppOpenAdManager.isDebugForced()) {
            "ca-app-pub-3940256099942544/9257395921"
        } else {
            getAdUnitId()
        }

        val request = AdRequest.Builder().build()
        val adLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                loadedAppOpenAd = ad
                loadedAppOpenAd?.setOnPaidEventListener { adValue ->
                    AdImpressionNotifier.dispatchImpression(
                        AdsRevenueData.fromResponse(
                            adValue.valueMicros,
                            adValue.currencyCode,
                            adUnitId,
                            AdType.APP_OPEN,
                            null,
                            loadedAppOpenAd?.responseInfo
                        )
                    )
                }
                // The listener gets this unit rather than the AdMob ad, so callers must call show
                // on it to display the ad.
                listener.onAdLoaded(this@AdMobAppOpenAdUnit)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                listener.onAdFailedToLoad()
            }
        }
        // A throw from load is logged and reported to the listener as a failed load.
        try {
            AppOpenAd.load(
                ApplicationDelegateBase.getInstance(),
                adUnitId,
                request,
                adLoadCallback
            )
        } catch (t: Throwable) {
            logException(RuntimeException("RD-2595", t))
            listener.onAdFailedToLoad()
        }
    }

    override fun show(activity: Activity, listener: AdShowListener) {
        // The local copy keeps the callbacks below tied to this ad even after the field is
        // cleared.
        val appOpenAd = loadedAppOpenAd
        if (appOpenAd == null) {
            listener.onAdFailedToShow()
            return
        }

        // The callback is set before show so dismissal and show failure events are not missed.
        appOpenAd.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Clearing here means a second show without a new loadAd reports onAdFailedToShow.
                loadedAppOpenAd = null
                listener.onAdDismissed()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                loadedAppOpenAd = null
                listener.onAdFailedToShow()
            }

            override fun onAdShowedFullScreenContent() {
                // The adapter name comes from the response of the ad that was shown, so it names
                // the network that filled it.
                val adapterName = AdMobAdProvider.getAdapterName(appOpenAd.responseInfo)
                listener.onAdShowed(adapterName)
            }

            override fun onAdClicked() {
                listener.onAdClicked()
            }
        }
        appOpenAd.show(activity)
    }

}
