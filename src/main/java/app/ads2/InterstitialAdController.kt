/*
 * Shows AdMob interstitial ads at named placements and a poststitial exit ad, and reports what
 * happens on a shared event flow. show registers both configurations for an activity.
 * showPlacement and showExitAd both go through tryShow, which loads only when the handler reports
 * that configuration ready and otherwise emits Unavailable. The exit callback goes to
 * InterstitialLoadCallback when loading starts, and runs at once when nothing is ready.
 */
package app.ads2

import app.ads.AdsActivity
import app.splash.ThunkAdapter
import com.zenrolio.foundation.advertising.admob.interstitial.AdMobInterstitialAdConfiguration
import com.zenrolio.foundation.advertising.admob.interstitial.AdMobRemoteConfigInterstitialAdConfiguration
import com.zenrolio.foundation.android.advertising.integration.interstitial.InterstitialAds
import com.zenrolio.foundation.android.advertising.integration.interstitial.NullInterstitialAds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class InterstitialAdController : app.advertising.InterstitialAdsController{
    private val interstitialConfig = AdMobRemoteConfigInterstitialAdConfiguration(
        "INTERSTITIAL_AD_UNIT_ID",
        isPoststitial = false,
        remoteConfigInterstitialKey = "interstitial_id"
    )

    private val postitialConfig = AdMobRemoteConfigInterstitialAdConfiguration(
        "POSTITIAL_AD_UNIT_ID",
        isPoststitial = true,
        remoteConfigPostitialKey = "postitial_id"
    )

    private var adHandler: InterstitialAds = NullInterstitialAds()
    /**
     * tryEmit needs no suspension. With no collectors the event is simply not kept. If a collector
     * is slow and the one extra slot is full, tryEmit returns false and the event is lost.
     */
    internal val eventFlow = MutableSharedFlow<app.advertising.InterstitialEvent>(extraBufferCapacity = 1)
    override val events = eventFlow.asSharedFlow()

    override fun show(activity: AdsActivity){
        // The handler starts as the null implementation and is replaced by a group of both
        // configurations on the first show. stop puts it back, so the next show builds a new group.
        if (adHandler is NullInterstitialAds){
            adHandler = InterstitialAdConfigGroup(
                arrayOf<AdMobInterstitialAdConfiguration>(interstitialConfig, postitialConfig)
            )
        }
        adHandler.registerPlacements(activity, interstitialConfig, postitialConfig)
    }

    /**
     * Reports the placement as reached (Click) before trying to show the ad there.
     */
    override fun showPlacement(placement: String) {
        eventFlow.tryEmit(app.advertising.InterstitialEvent.Click(placement))
        tryShow(interstitialConfig, placement, null)
    }
    override fun showExitAd(callback: ThunkAdapter) = tryShow(postitialConfig, "ExitApp", callback)


    private fun tryShow(configuration: AdMobInterstitialAdConfiguration, placement: String, callback: ThunkAdapter?){
        if (adHandler.isReady(configuration)){
            val callback = InterstitialLoadCallback(placement, configuration, this, callback)
            adHandler.load(
                configuration,
                placement,
                callback
            )
        } else {
            eventFlow.tryEmit(app.advertising.InterstitialEvent.Unavailable(placement))
            // The exit callback runs here because no load callback exists on this path to invoke
            // it.
            callback?.invoke()
        }
    }

    override fun stop(){
        adHandler.stop()
        adHandler = NullInterstitialAds()
    }
}
