/*
 * Analytics parameter builder for promo events. It always adds an integer parameter from sourceId,
 * and adds a "placement" string only for interstitial events.
 */
package app.list

import app.analytics2.AnalyticsParams
import app.promo.PromoEvent

internal class PlacementEventLambda(val sourceId: Int, val placement: PromoEvent) : Function1<AnalyticsParams, Unit> {
    public override operator fun invoke(params: AnalyticsParams) {
        params.add(params.createIntParam(sourceId))
        val event = placement
        // Other PromoEvent kinds add nothing beyond the integer parameter.
        if (event is PromoEvent.InterstitialEvent) {
            params.add(params.createStringParam("placement", event.placement))
        }
    }
}
