/*
 * Records a promotion-level subscription event on a ParamSink, writing every value with addString.
 * It writes placement, type, a combined promotion label, the plan and content labels, the trial
 * toggle label, a context for purchase-client readiness, and an optional result.
 */
package app.analytics

import Gb.E_2
import app.logging.ParamSink
import app.store2.PurchaseClient
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType

class PromoRedistEvent(
    private val placement: String,
    private val type: String,
    private val promotions: List<Promotion>,
    private val planType: SubscriptionType,
    private val result: String?,
) : Function1<ParamSink, Unit> {
    override fun invoke(event: ParamSink) {
        event.addString(
            "placement", placement,
        )
        event.addString(
            "type", type,
        )
        // An empty list is reported as "no". Otherwise each promotion's name is mapped, passed
        // through E_2.N, and the results are joined with underscores.
        event.addString(
            "promoLabel",
            if (promotions.isEmpty()) "no" else E_2.N(promotions.map(SubscriptionLabels::promotionName))
                .joinToString("_"),
        )
        event.addString(
            "planType", SubscriptionLabels.priceLayoutName(planType),
        )
        event.addString(
            "contentType", SubscriptionLabels.layoutName(planType),
        )
        event.addString(
            "toggle", SubscriptionLabels.hasTrialProducts(planType),
        )
        // Readiness is read when invoke runs, so invoking the same event again can report a
        // different context.
        event.addString(
            "context",
            if (PurchaseClient.Companion.instance.client.isReady) "prices_available" else "no_prices",
        )
        if (result != null) {
            event.addString("result", result)
        }
    }
}
