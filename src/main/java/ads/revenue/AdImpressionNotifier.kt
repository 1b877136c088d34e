/*
 * Logs each ad impression as a "da_ad_impression" event carrying its revenue data, then notifies
 * every registered listener.
 */
package ads.revenue

import app.logging.buildEvent
import app.logging.logEvent

object AdImpressionNotifier {
    val listeners = mutableListOf<AdImpressionListener>()

    @JvmStatic
    fun dispatchImpression(revenueData: AdsRevenueData) {
        logEvent(buildEvent("da_ad_impression") { putRevenueData(revenueData) })
        listeners.forEach {
            it.onImpression()
        }
    }
}
