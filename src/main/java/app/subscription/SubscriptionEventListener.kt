package app.subscription

import app.events.EventParam
import app.events.ParametrizedEvent
import app.logging.buildTimedEvent
import app.logging.getLogger
import app.logging.logEvent
import app.logging.logException
import app.store.BillingListener
import app.store.ErrorType
import app.store.Product2
import app.store.Sku
import app.util.ProductNames
import app.products.ProductMapper
import app.products.PromotionMapper
import app.time.currentTime
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionAction
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.android.userinteraction.subscription.model.promotionAt
import com.zenrolio.foundation.android.userinteraction.subscription.model.promotionsOf
import app.analytics.FeatureRedistEvent
import app.events.DurationRanges
import event.bus.EventBus

internal class SubscriptionEventListener(
    private val host: SubscriptionFragment,
    private val isPlanUpdate: Boolean,
    private val startTime: Long
) : BillingListener {
    override fun onSkusLoaded(skus: List<Sku>) {
        val cfg = host.getViewModel().getConfig()
        val type = cfg.getType()
        val skuIds = ProductMapper.toProducts(type.getProducts().getSubscriptions())
        val rowMarker = PromotionMapper.toProducts(promotionsOf(type)) + skuIds
        val row = when (val t = type) {
            is SubscriptionType.Standard -> t.getFollowupOffer()?.getProduct()
            else -> null
        }
        val products = listOfNotNull(row) + rowMarker

        // Every configured product needs a matching SKU; only the first missing one is reported
        val missingProduct = products.firstOrNull { p -> skus.none { it.id == p.id } }
        if (missingProduct != null) {
            val m = "Unable to find Sku for the product " + missingProduct.id
            getLogger().log(m)
            logException(IllegalArgumentException("Failed to validate skus"))
            // A missing SKU blocks the whole screen: no offerings are set and the error is
            // reported as a connection failure.
            host.getViewModel().onPurchaseError(ErrorType.FailedToConnect, "Failed to validate skus", false)
        } else {
            logEvent(
                ParametrizedEvent(
                    eventName = "SubscriptionReadyToPurchase",
                    parameters = arrayOf(
                        EventParam("placement", cfg.getPlacement()),
                        EventParam("type", cfg.getAnalyticsType())
                    )
                )
            )
            // Promotions are placed before regular subscriptions, so plan indexes count promotions
            // first.
            val offerings = host.getViewModel().getOfferingMapper()
                .createOfferings(ProductMapper.toProducts(type.getProducts().getSubscriptions()), skus)
            val promotionOfferings = host.getViewModel().getOfferingMapper()
                .createOfferings(PromotionMapper.toProducts(promotionsOf(type)), skus)
            host.getViewModel().setOfferings(promotionOfferings + offerings)
            // Only a Standard type can carry a follow-up offer; when present it becomes the first
            // offering.
            when (val t = type) {
                is SubscriptionType.Standard -> {
                    t.getFollowupOffer()?.getProduct()?.let {
                        // The follow-up offering goes in front of the others
                        host.getViewModel().setOfferings(
                            host.getViewModel().getOfferingMapper().createOfferings(listOf(it), skus) +
                                host.getViewModel().getOfferings()
                        )
                    }
                }
                else -> { }
            }
            // Compare-and-set retry loop: if the state changes between the read and the write, it
            // rereads and reapplies, so concurrent updates are not overwritten.
            do {
                val stateOld = host.getViewModel().getStateFlow().value
                // The toggle depends only on promotion offerings; a trial on a regular
                // subscription does not show it.
                val isFreeTrialAvailable = promotionOfferings.any { it.trial > 0 }
                val newState = stateOld.copy(
                    isFreeTrialToggleVisible = isFreeTrialAvailable
                )
            } while (!host.getViewModel().getStateFlow().compareAndSet(stateOld, newState))
            // Runs after the toggle update so plans are rebuilt with the user's current free-trial
            // choice.
            host.getViewModel().updatePlans(host.getViewModel().getUiState().value.isFreeTrialEnabled)
        }

        // Logged on every non-update load, whether or not validation succeeded; elapsed time is
        // measured from the listener's start time.
        if (!isPlanUpdate) {
            val placement = host.getConfig2().getPlacement()
            val elapsedTimeMillis = currentTime() - startTime
            logEvent(
                ParametrizedEvent(
                    eventName = "SubscriptionPlanUpdateEmpty",
                    parameters = arrayOf(
                        EventParam("placement", placement),
                        EventParam("time", elapsedTimeMillis),
                        EventParam(
                            "timeRange",
                            DurationRanges.getRangeLabel(
                                durationMs = elapsedTimeMillis,
                                rangeClass = DurationRanges.FastDurationRange::class.java
                            )
                        )
                    )
                )
            )
        }
    }

    override fun onPurchaseStarted(product: Product2) {
        val model = host.getViewModel()
        // Offerings are compared by product equality, so only products built by the offering
        // mapper count as known.
        val isKnown = model.getOfferings().any { it.product == product }
        if (!isKnown) {
            val m = "Purchased unknown product: " + product.id
            getLogger().log(m)
            logException(IllegalStateException("Purchased unknown product"))
        } else {
            val cfg = model.getConfig()
            val type = cfg.getType()
            val row = when (val t = type) {
                is SubscriptionType.Standard -> t.getFollowupOffer()
                else -> null
            }
            val isFollowUp = product == row?.getProduct()
            // A follow-up purchase reports no promotion; otherwise the promotion at the selected
            // plan index is reported.
            val followUpOffer = if (isFollowUp) null
            else promotionAt(type, model.getUiState().value.selectedPlanIndex)
            val source = if (isFollowUp) "follow_up" else "base_subscription"
            logEvent(
                buildTimedEvent(
                    "SubscriptionComplete",
                    FeatureRedistEvent(
                        ProductNames.analyticsName(product),
                        cfg.getPlacement(),
                        cfg.getAnalyticsType(),
                        followUpOffer,
                        type,
                        model.getUiState().value.isFreeTrialEnabled,
                        source,
                        cfg.getAnalyticsLabel()
                    )
                )
            )
            // Sent whenever the type defines a follow-up offer; the feature label comes from its
            // kind.
            if (row != null) {
                logEvent(
                    ParametrizedEvent(
                        eventName = "FollowUpOfferComplete",
                        parameters = arrayOf(
                            EventParam("placement", cfg.getPlacement()),
                            EventParam(
                                "feature",
                                when (row) {
                                    is FollowupOffer.Discount -> "discount"
                                    is FollowupOffer.ExtendedTrial -> "trial"
                                }
                            )
                        )
                    )
                )
            }
        }
        // Runs even for unknown products, so the purchase is still broadcast and the screen
        // completes.
        EventBus.emit(PurchaseEvent(product))
        model.sendAction(SubscriptionAction.CompletePurchaseAction)
    }

    override fun onPurchaseFinished(errorType: ErrorType, message: String, isProcessing: Boolean) {
        // Errors go to the view model unchanged, including the processing flag.
        host.getViewModel().onPurchaseError(errorType, message, isProcessing)
    }
}
