package app.ads2

import adshow.AdShowCallback
import app.advertising.InterstitialEvent
import app.splash.ThunkAdapter
import com.zenrolio.foundation.advertising.admob.interstitial.AdMobInterstitialAdConfiguration
import com.zenrolio.foundation.advertising.provider.content.AdInfo

/**
 * One show request of the controller: reports the outcome as an event, and runs the pending exit
 * callback once the ad is gone or could not be shown.
 */
internal class InterstitialLoadCallback(
    private val placement: String,
    private val configuration: AdMobInterstitialAdConfiguration,
    private val controller: InterstitialAdController,
    private val callback: ThunkAdapter?
) : AdShowCallback {

    override fun onDisplay(info: AdInfo) {
        controller.eventFlow.tryEmit(InterstitialEvent.Requested(placement))
    }

    override fun onDismiss(info: AdInfo) {
        controller.eventFlow.tryEmit(InterstitialEvent.Dismissed(placement))
        callback?.invoke()
    }

    override fun onError(message: String, info: AdInfo) {
        controller.eventFlow.tryEmit(InterstitialEvent.Unavailable(placement))
        callback?.invoke()
    }
}
