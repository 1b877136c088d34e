/*
 * Connects billing callbacks to the subscription screen's view model. When SKUs arrive, it checks
 * that each product the configured type needs has a SKU, then builds the ordered offerings, sets
 * trial-toggle visibility in the shared state and refreshes plans; if a SKU is missing it reports
 * a purchase error instead. Purchase callbacks log analytics, emit a PurchaseEvent on the event
 * bus and send the complete-purchase action, and purchase failures go to the view model unchanged.
 */
package app.subscription

import app.events.EventParam
import app.events.ParametrizedEvent
import app.logging.buildTimedEvent
import app.logging.getLogger
import app.logging.logEvent
import app.logging.logException
import app.store.BillingListener
import app.store.ErrorType
import com.zenrolio.foundation.applicationmanagement.market.Product
import app.store.Sku
import timing.timestamp
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionAction
import com.zenrolio.foundation.android.userinteraction.subscription.model.FollowupOffer
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionType
import com.zenrolio.foundation.android.userinteraction.subscription.model.promotionAt
import com.zenrolio.foundation.android.userinteraction.subscription.model.promotionsOf
import app.events.DurationRanges
import event.bus.EventBus

/**
 * All callbacks read and write the host's view model; isPlanUpdate and startTime affect only the
 * load-time event.
 */
internal class SubscriptionEventListener(
    private val host: SubscriptionFragment,
    private val isPlanUpdate: Boolean,
    private val startTime: Long
) : BillingListener {
    override fun onSkusLoaded(skus: List<Sku>) {
        val cfg = host.viewModel.config
        val type = cfg.type
        val skuIds = type.getProducts().subscriptions
        val rowMarker = promotionsOf(type) + skuIds
        val row = when (val t = type) {
            is SubscriptionType.Standard -> t.followupOffer?.product
            else -> null
        }
        // The follow-up product comes first if there is one, then promotions, then base
        // subscriptions; only Standard types add a follow-up product.
        val products = listOfNotNull(row) + rowMarker

        // Every configured product needs a matching SKU; only the first missing one is reported
        val missingProduct = products.firstOrNull { p -> skus.none { it.productId == p.productId } }
        if (missingProduct != null) {
            val m = "Unable to find Sku for the product " + missingProduct.productId
            getLogger().logUserActivity(m)
            logException(IllegalArgumentException("Failed to validate skus"))
            // Reported with isProcessing false, and offerings and state are left as they were.
            host.viewModel.onPurchaseError(ErrorType.FailedToConnect, "Failed to validate skus", false)
        } else {
            logEvent(
                ParametrizedEvent(
                    "SubscriptionReadyToPurchase",
                        EventParam("placement", cfg.placement),
                        EventParam("type", cfg.analyticsType)
                )
            )
            val offerings = host.viewModel.offeringMapper
                .createOfferings(type.getProducts().subscriptions, skus)
            val promotionOfferings = host.viewModel.offeringMapper
                .createOfferings(promotionsOf(type), skus)
            // Promotions go before base subscriptions; for example, promotions [P] and
            // subscriptions [A, B] give [P, A, B], and a follow-up F below makes it [F, P, A, B].
            host.viewModel.offerings = promotionOfferings + offerings
            when (val t = type) {
                is SubscriptionType.Standard -> {
                    t.followupOffer?.product?.let {
                        // The follow-up offering goes in front of the others
                        host.viewModel.offerings =
                            host.viewModel.offeringMapper.createOfferings(listOf(it), skus) +
                                host.viewModel.offerings

                    }
                }
                else -> { }
            }
            // If another writer changes the state between the read and the compare-and-set, the
            // copy is rebuilt from the new value and tried again, so that update is kept. Only
            // promotion offerings decide the toggle: it shows when any of them has a trial greater
            // than zero.
            do {
                val stateOld = host.viewModel.mutableState.value
                val isFreeTrialAvailable = promotionOfferings.any { it.trial > 0 }
                val newState = stateOld.copy(
                    isTrialToggleVisible = isFreeTrialAvailable
                )
            } while (!host.viewModel.mutableState.compareAndSet(stateOld, newState))
            // Plans are rebuilt from the toggle value read after the state update.
            host.viewModel.updatePlans(host.viewModel.uiState.value.isTrialToggleChecked)
        }

        // Runs after both branches, including a missing SKU; the elapsed milliseconds since
        // startTime are logged both raw and as a FastDurationRange label.
        if (!isPlanUpdate) {
            val placement = host.viewModel.config.placement
            val elapsedTimeMillis = timestamp() - startTime
            logEvent(
                ParametrizedEvent(
                    "SubscriptionPlanUpdateEmpty",
                        EventParam("placement", placement),
                        EventParam("time", elapsedTimeMillis),
                        EventParam(
                            "timeRange",
                            DurationRanges.getRangeLabel(
                                elapsedTimeMillis,
                                DurationRanges.FastDurationRange::class.java
                            )
                        )
                )
            )
        }
    }

    override fun onPurchaseStarted(product: Product) {
        val model = host.viewModel
        // An unknown product is logged as an exception but still reaches the emit and action at
        // the end.
        val isKnown = model.offerings.any { it.product == product }
        if (!isKnown) {
            val m = "Purchased unknown product: " + product.productId
            getLogger().logUserActivity(m)
            logException(IllegalStateException("Purchased unknown product"))
        } else {
            val cfg = model.config
            val type = cfg.type
            val row = when (val t = type) {
                is SubscriptionType.Standard -> t.followupOffer
                else -> null
            }
            val isFollowUp = product == row?.product
            // For a follow-up purchase the promotion parameter is "none"; otherwise it is the
            // simple class name of the promotion at the selected plan index, or "none" if there is
            // no promotion there.
            val followUpOffer = if (isFollowUp) null
            else promotionAt(type, model.uiState.value.selectedPlanIndex)
            val source = if (isFollowUp) "follow_up" else "base_subscription"
            logEvent(
                ParametrizedEvent(
                    "SubscriptionComplete",
                        EventParam("product", product.productId),
                        EventParam("placement", cfg.placement),
                        EventParam("type", cfg.analyticsType),
                        EventParam("promotion", followUpOffer?.javaClass?.simpleName ?: "none"),
                        EventParam("trial", model.uiState.value.isTrialToggleChecked),
                        EventParam("source", source),
                        EventParam("label", cfg.analyticsLabel.orEmpty())
                )
            )
            // Logged whenever the Standard type has a follow-up offer, even if the purchased
            // product was a different one.
            if (row != null) {
                logEvent(
                    ParametrizedEvent(
                        "FollowUpOfferComplete",
                            EventParam("placement", cfg.placement),
                            EventParam(
                                "feature",
                                when (row) {
                                    is FollowupOffer.Discount -> "discount"
                                    is FollowupOffer.ExtendedTrial -> "trial"
                                }
                            )
                    )
                )
            }
        }
        EventBus.emit(PurchaseEvent(product))
        model.sendAction(SubscriptionAction.CompletePurchaseAction)
    }

    override fun onPurchaseFinished(errorType: ErrorType, message: String, isProcessing: Boolean) {
        // Passed straight through; the view model does all error handling.
        host.viewModel.onPurchaseError(errorType, message, isProcessing)
    }
}
