package adevents

import ads.banner.AdClickEvent
import ads.banner.AdProviderEvent
import app.events.CustomEvent
import app.events.DurationRanges
import app.logging.buildEvent

/**
 * The analytics events of a banner being shown.
 */
object AdEventFactory {
    /** A network banner became visible; timeSinceLastShown is 0 for the first one. */
    fun createShowEvent(timeSinceLastShown: Long, adUnitId: String, provider: String): CustomEvent =
        buildEvent("BannerAdsDisplay") { AdClickEvent(provider, adUnitId, timeSinceLastShown).invoke(this) }

    /** A shown banner was reported while the container is visible, with its placement. */
    fun createAdShownEvent(refreshIntervalSeconds: Long, adUnitId: String, provider: String, placement: String?): CustomEvent =
        buildEvent("BannerAdsShown") { AdProviderEvent(refreshIntervalSeconds, provider, adUnitId, placement).invoke(this) }

    /** The first banner of the process: how long after its request it was shown. */
    fun createFirstAdShownEvent(timeSinceRequest: Long, wasOnline: Boolean): CustomEvent =
        buildEvent("BannerAdsFirstShown") {
            addString("timeRange", DurationRanges.getRangeLabel(timeSinceRequest, DurationRanges.SlowDurationRange::class.java))
            addLong(timeSinceRequest)
            addString("online", wasOnline.toString())
        }
}
