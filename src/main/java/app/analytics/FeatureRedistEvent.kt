/*
 * Fills a ParamSink with the analytics parameters for one feature-level subscription event. Each
 * invoke writes product, placement, type, promotion label, plan type, content type and feature in
 * a fixed order, and adds toggle and result only when they apply. The promotion and plan type are
 * turned into labels by SubscriptionLabels before they are written.
 */
package app.analytics

import app.logging.ParamSink
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotion
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType

class FeatureRedistEvent(
    private val product: String,
    private val placement: String,
    private val type: String,
    private val promotion: Promotion,
    private val planType: SubscriptionType,
    private val toggle: Boolean,
    private val feature: String,
    private val result: String?,
) : Function1<ParamSink, Unit> {
    override fun invoke(event: ParamSink) {
        event.add(
            ParamSink.createParam("product", product)
        )
        event.add(
            ParamSink.createParam("placement", placement)
        )
        event.add(
            ParamSink.createParam("type", type)
        )
        event.add(
            ParamSink.createParam("promoLabel", SubscriptionLabels.promotionName(promotion))
        )
        event.add(
            ParamSink.createParam("planType", SubscriptionLabels.priceLayoutName(planType))
        )
        event.add(
            ParamSink.createParam("contentType", SubscriptionLabels.layoutName(planType))
        )
        // hasTrialProducts returns a string, so toggle is written only when it equals "true";
        // otherwise the toggle flag is left out entirely rather than sent as "off".
        if (SubscriptionLabels.hasTrialProducts(planType) == "true") {
            event.add(
                ParamSink.createParam("toggle", if (toggle) "on" else "off")
            )
        }
        event.add(
            ParamSink.createParam("feature", feature)
        )
        // A null result writes no result parameter.
        if (result != null) {
            event.addString("result", result)
        }
    }
}
