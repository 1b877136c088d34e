/*
 * A zero-argument action whose result depends on kind. Kind 0 looks up the AudioManager from the
 * ringtone player's context. Any other kind treats the target as a subscription fragment and
 * starts a purchase: it checks the purchase client, resolves the product from the selected plan
 * and trial toggle, logs a timed initiate event, then asks the view model to start the purchase.
 */
package app.ui

import android.media.AudioManager
import androidx.core.content.ContextCompat
import app.analytics.PromoFeatureRedistEvent
import app.events.DurationRanges
import app.events.ParametrizedEvent
import app.logging.buildTimedEvent
import app.logging.logEvent
import app.products.ProductIds
import app.purchase.PurchaseManager
import app.subscription2.SubscriptionUiState
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionFragment
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionAction
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel
import com.zenrolio.foundation.android.userinteraction.subscription.model.Promotions

class DeferredAction(private val target: Any, private val kind: Int) : Function0<Any> {

	override fun invoke(): Any {
        // Only kind 0 takes this branch; every nonzero kind falls through to the purchase path,
        // and it throws if no AudioManager is returned.
        if (kind == 0) {
            return ContextCompat.getSystemService(
                (target as AsyncRingtonePlayer).context,
                AudioManager::class.java
            )
                ?: throw IllegalStateException("The service AudioManager could not be retrieved.")
        }
        val fragment = target as SubscriptionFragment
        val helper = fragment.helper
        // The helper's click runs before the readiness check, so it also happens when the purchase
        // is refused.
        helper.onClick()
        val viewModel = fragment.getViewModel()
        // When the client is not ready, no product is resolved and no initiate event is logged;
        // only the error event and the dialog action are sent.
        if (!PurchaseManager.getInstance().client.isReady()) {
            logEvent(ParametrizedEvent("SubscriptionInitiateError"))
            viewModel.sendAction(SubscriptionAction.ShowNoInternetDialogAction(false))
            return Unit
        }
        val flow = viewModel.stateFlow
        val subscriptionUiState = flow.value as SubscriptionUiState
        val configValues = viewModel.config
        val product = SubscriptionViewModel.resolveProduct(
            configValues.type,
            subscriptionUiState.selectedPlanIndex,
            subscriptionUiState.isTrialToggleChecked
        )
        // Time since the screen opened, bucketed by ShortDurationRange; for example, the open time
        // subtracted from now gives the elapsed milliseconds to label.
        val rangeLabel = DurationRanges.getRangeLabel(
            System.currentTimeMillis() - viewModel.openTimeMillis,
            DurationRanges.ShortDurationRange::class.java
        )
        val flow2 = flow
        val promotion = Promotions.getPromotion(
            configValues.type,
            (flow2.value as SubscriptionUiState).selectedPlanIndex
        )
        val productId = ProductIds.idOf(product)
        val isTrial = (flow2.value as SubscriptionUiState).isTrialToggleChecked
        val placement = configValues.placement
        val analyticsType = configValues.analyticsType
        val promoFeatureRedistEvent = PromoFeatureRedistEvent(
            productId,
            placement,
            rangeLabel!!,
            analyticsType,
            promotion,
            configValues.type,
            isTrial,
            "base_subscription",
            configValues.trackingParams
        )
        logEvent(buildTimedEvent("SubscriptionInitiate", promoFeatureRedistEvent))
        // The product is stored on the view model before the purchase action is sent, so whatever
        // handles that action can read it.
        viewModel.selectedProduct = product
        viewModel.sendAction(SubscriptionAction.StartPurchaseAction(product, configValues.purchaseParams))
        return Unit
    }
}
