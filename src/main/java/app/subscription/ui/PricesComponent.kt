/*
 * Drives the prices block of a subscription screen. renderUiState pushes a SubscriptionUiState
 * into the plan selector, price text, trial toggle and buy button. When the button turns on with
 * animation enabled, startPurchaseButtonAnimation posts a StartAnimationRunnable two seconds
 * later. That runnable launches animatePurchaseButton, which plays each scale step in turn and
 * then schedules the next pulse. binding must be set before context or purchaseSpec is used.
 */
package app.subscription.ui

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import com.zenrolio.foundation.android.userinteraction.subscription.databinding.ComponentPricesBinding
import com.zenrolio.foundation.android.userinteraction.subscription.model.SubscriptionConfig
import app.subscription2.ElevationAnimator
import kotlinx.coroutines.suspendCancellableCoroutine
import subscription.ui.SubscriptionStateMapper
import subscription.ui.getPriceText
import app.subscription.ProductSlot
import app.subscription2.SubscriptionUiState
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanBadge
import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PromotionStyle
import kotlin.time.Duration.Companion.seconds

internal class PricesComponent(val config: SubscriptionConfig) {
    var binding: ComponentPricesBinding? = null

    var listener: ((Boolean) -> Unit)? = null

    /**
     * Throws IllegalStateException while binding is null, so the first access to purchaseSpec
     * fails then too.
     */
    val context: Context
        get() = binding?.rootLayout?.context
            ?: error("Component is not attached")

    var scope: kotlinx.coroutines.CoroutineScope? = null

    var imageLoader: (() -> Unit)? = null

    var onPurchaseClick: () -> Unit = {}

    var elevationAnimator: ElevationAnimator? = null

    var isAnimationEnabled: Boolean = false

    val pricesFactory by lazy(LazyThreadSafetyMode.NONE) { PlansFactory() }
    val installmentFactory by lazy(LazyThreadSafetyMode.NONE) { InstallmentFactory() }
    /**
     * Built from context on first use, so it keeps the context of whatever binding was set at that
     * moment.
     */
    private val purchaseSpec by lazy(LazyThreadSafetyMode.NONE) { SubscriptionStateMapper(context) }

    internal suspend fun animatePurchaseButton(
        scaleValues: List<Pair<Float, Float>>,
        target: View
    ) {
        // Steps play one after another, each suspending until its animator ends. A cancelled step
        // cancels the coroutine, so the remaining steps and the rescheduling never run.
        for (keyValue in scaleValues) {
            val scaleAnimator = ValueAnimator.ofInt(0, 1).apply {
                duration = 140
                // The pair (0.96, 1.04) gives a start of 0.96 and a delta of 0.08, so the scale
                // reaches 1.04 at fraction 1.
                addUpdateListener(ScaleAnimatorListener(target, keyValue.first, keyValue.second - keyValue.first))
            }

            scaleAnimator.start()

            // If the coroutine is cancelled, for example when the lifecycle scope ends, the
            // handler cancels the running animator.
            suspendCancellableCoroutine { continuation ->
                continuation.invokeOnCancellation(CancelAnimatorOnError(scaleAnimator))
                scaleAnimator.addListener(AnimatorEndListener(continuation))
            }
        }
        // Reschedules the next pulse, so the loop only stops when a step is cancelled or the
        // runnable finds the view detached.
        startPurchaseButtonAnimation(target)
    }

    fun startPurchaseButtonAnimation(target: View) {
        // zipWithNext turns the five keyframes into four pairs, (1, 0.96), (0.96, 1.04), (1.04,
        // 0.98) and (0.98, 1), so one pulse lasts 4 × 140 = 560 ms.
        val scalePairs = listOf(1f, 0.96f, 1.04f, 0.98f, 1f).zipWithNext()

        val delayMs = 2.seconds.inWholeMilliseconds

        target.postDelayed(
            StartAnimationRunnable(target, scalePairs, this),
            delayMs
        )
    }

    /** A content that scrolls keeps the price block raised over it. */
    var isScrollable = false

    var onPlanSelected: (ProductSlot) -> Unit = {}
    var onInstallmentClick: () -> Unit = {}
    var onTrialInfoClick: () -> Unit = {}

    /** The buy button stays off while the plans are loading, and pulses once they are there. */
    fun bindPurchaseButton(button: View) {
        // Starting disabled lets renderUiState see a false-to-true change when loading ends, which
        // triggers the pulse.
        button.isEnabled = false
        isAnimationEnabled = true
    }

    /** Shows the plans, the selected plan's price, the free-trial toggle and the buy button's state. */
    fun renderUiState(state: SubscriptionUiState) {
        // Nothing renders before a binding is attached.
        val binding = binding ?: return
        pricesFactory.planSelector?.let { selector ->
            for (slot in ProductSlot.entries) {
                // A slot whose mapped view state is null keeps its previous data.
                purchaseSpec.createViewState(state, slot)?.let(selector.button(slot)::setData)
            }
            // Exactly three plans are read, and a plan without a badge gets a null style.
            val plans = listOf(state.firstPlan, state.secondPlan, state.thirdPlan).map { it.badge?.toPromotionStyle() }
            selector.bindPlans(plans[0], plans[1], plans[2])
            selector.select(state.selectedPlanIndex)
        }
        // The price text stays blank while loading.
        binding.priceText.text = if (state.isLoading) "" else state.getPriceText(context)
        binding.trialToggle?.let { toggle ->
            toggle.setOnCheckedChangeListener(null)
            // Dropping the change listener first stops the programmatic isChecked update from
            // echoing back through listener; the listener is reattached afterwards.
            toggle.visibility = if (state.isTrialToggleVisible) View.VISIBLE else View.GONE
            toggle.isChecked = state.isTrialToggleChecked
            toggle.setOnCheckedChangeListener { _, checked -> listener?.invoke(checked) }
        }
        val wasEnabled = binding.purchaseButton.isEnabled
        binding.purchaseButton.isEnabled = !state.isLoading
        // The pulse starts only on the disabled-to-enabled transition, so repeated renders after
        // loading don't stack more posted runnables.
        if (!state.isLoading && !wasEnabled && isAnimationEnabled) {
            startPurchaseButtonAnimation(binding.purchaseButton)
        }
    }

    private fun PlanBadge.toPromotionStyle(): PromotionStyle = when (this) {
        PlanBadge.Popular -> PromotionStyle.Popular
        PlanBadge.BestOffer -> PromotionStyle.BestOffer
        is PlanBadge.Discount -> PromotionStyle.Discount(percent)
    }
}
