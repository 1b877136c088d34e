/*
 * Loads ads for an activity, then lets placements show, mark or hide them; events report shown ads
 * and the stop.
 */
package app.advertising

import app.ads.AdsActivity
import com.zenrolio.foundation.advertising.provider.content.AdInfo
import kotlinx.coroutines.flow.SharedFlow

/**
 * Native ads of an ads activity, shown by placement.
 */
interface NativeAdsController {
    val events: SharedFlow<Event>

    fun loadAds(activity: AdsActivity)

    fun showAd(placement: NativePlacement)

    fun markShown(placement: NativePlacement)

    fun hideAd(placement: NativePlacement)

    fun stop()

    sealed interface Event {
        // Pairs the served ad's info with its placement.
        data class Shown(val info: AdInfo, val placement: NativePlacement) : Event

        data object Stopped : Event
    }
}
