package app.advertising

import app.ads.AdsActivity
import app.splash.ThunkAdapter
import kotlinx.coroutines.flow.SharedFlow

/**
 * Interstitial ads of an ads activity: loading starts with show(activity), placements show them,
 * the exit ad runs its callback afterwards.
 */
interface InterstitialAdsController {
    val events: SharedFlow<InterstitialEvent>

    fun show(activity: AdsActivity)

    fun showPlacement(placement: String)

    fun showExitAd(callback: ThunkAdapter)

    fun stop()
}
