/*
 * Writes a subscription event without promotion data onto a ParamSink. It adds placement, type,
 * the plan and content labels, the trial toggle label and a pricing context, all as strings,
 * followed by the result only when one is given.
 */
package app.analytics

import app.logging.ParamSink
import app.store2.PurchaseClient
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType

class SimpleRedistEvent(
    private val placement: String,
    private val type: String,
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
        event.addString(
            "planType", SubscriptionLabels.priceLayoutName(planType),
        )
        event.addString(
            "contentType", SubscriptionLabels.layoutName(planType),
        )
        event.addString(
            "toggle", SubscriptionLabels.hasTrialProducts(planType),
        )
        // The context is evaluated on each invoke, from the purchase client's current readiness.
        event.addString(
            "context",
            if (PurchaseClient.getInstance().client.isReady) "prices_available" else "no_prices",
        )
        if (result != null) {
            event.addString("result", result)
        }
    }
}
