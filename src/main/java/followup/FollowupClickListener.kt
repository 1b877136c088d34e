/*
 * Handles a tap on the follow-up offer's upgrade button. It dismisses the dialog through the
 * callback, starts a purchase of the offer's product through the shared PurchaseClient with the
 * dialog as host, and then logs two analytics events. The first event carries how long the dialog
 * was visible, bucketed into a short-duration range, along with the config's placement, type and
 * source. The second event records the placement and the offer kind.
 */
package followup

import app.analytics.PromoFeatureRedistEvent
import android.view.View
import com.zenrolio.foundation.android.userinteraction.dialog.InteractionDialog
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import dialog.DialogCallback
import app.events.DurationRanges
import app.events.EventParam
import app.events.ParametrizedEvent
import logging.buildTimedEvent
import logging.logEvent
import products.ProductNames
import app.store2.PurchaseClient

/**
 * showTime is subtracted from System.currentTimeMillis() at click time, so it has to be an
 * epoch-millisecond timestamp on that same clock.
 */
class FollowupClickListener(
    private val callback: DialogCallback,
    private val dialog: InteractionDialog,
    private val offer: FollowupOffer,
    private val showTime: Long,
    private val config: SubscriptionConfig
) : View.OnClickListener {
    override fun onClick(view: View?) {
        callback.dismiss()
        val product = offer.product
        PurchaseClient.instance.client.purchase(
            dialog,
            product
        )
        // Example: shown at 1000 ms and tapped at 4500 ms gives 3500 ms, which DurationRanges
        // turns into a ShortDurationRange label. The label is dereferenced with !! below, so a
        // null label throws after the purchase has started but before any event is logged.
        val rangeLabel = DurationRanges.getRangeLabel(
            System.currentTimeMillis() - showTime,
            DurationRanges.ShortDurationRange::class.java
        )

        val productName = ProductNames.getName(product)
        val placement = config.placement
        val subscriptionType = config.type
        val source = config.source
        logEvent(
            buildTimedEvent(
                "SubscriptionInitiate",
                PromoFeatureRedistEvent(
                    product = productName,
                    feature = placement,
                    inAppSource = rangeLabel!!,
                    limit = "base",
                    purchaseType = null,
                    subscriptionType = subscriptionType,
                    isFollowUpPurchase = false,
                    placement = "follow_up",
                    source = source
                )
            )
        )

        logEvent(
            ParametrizedEvent(
                "FollowUpOfferInitiate",
                EventParam("placement", placement),
                EventParam("feature", when (offer) {
                    is FollowupOffer.Discount -> "discount"
                    is FollowupOffer.ExtendedTrial -> "trial"
                })
            )
        )
    }
}
