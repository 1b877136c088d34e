/*
 * Holds the immutable state of the subscription screen: the three plans, the selected slot, button
 * texts, trial-toggle flags and switches for prices and extra sections. The trailing fields have
 * defaults, so only the first fourteen must be passed.
 */
package app.subscription2

import app.subscription.ProductSlot
import app.subscription3.PlanModel
import com.zenrolio.foundation.applicationmanagement.market.RecurrenceType

data class SubscriptionUiState(
    val isLoading: Boolean,
    val periodDurationExplicit: Boolean,
    val firstPlan: PlanModel,
    val secondPlan: PlanModel,
    val thirdPlan: PlanModel,
    val selectedPlanIndex: ProductSlot,
    val subscriptionButtonText: CharSequence?,
    val subscriptionButtonTrialText: CharSequence?,
    val isTrialToggleVisible: Boolean,
    val isTrialToggleChecked: Boolean,
    val oldInfoText: Boolean,
    val priceSizeFix: Boolean,
    val showForeverPrice: Boolean,
    val showInstallmentPrice: Boolean,
    val isRestoreButtonVisible: Boolean = false,
    val isHowItWorksVisible: Boolean = false,
    val isSubscriptionAutoRenewal: Boolean = true,
    val isPlanDetailsVisible: Boolean = false,
    val planFeatures: List<CharSequence> = emptyList(),
    val planFootnote: CharSequence? = null,
    ) {
    companion object {
        /**
         * The loading state shares one placeholder plan across all three slots, selects the second
         * slot, leaves both button texts null, hides the trial toggle and keeps every defaulted
         * field at its default.
         */
        val loading = PlanModel("", 0.0, null, RecurrenceType.NONE, 0, null, false, "").let { emptyPlan ->
            SubscriptionUiState(
                isLoading = true,
                periodDurationExplicit = false,
                firstPlan = emptyPlan,
                secondPlan = emptyPlan,
                thirdPlan = emptyPlan,
                selectedPlanIndex = ProductSlot.SECOND,
                subscriptionButtonTrialText = null,
                subscriptionButtonText = null,
                isTrialToggleVisible = false,
                isTrialToggleChecked = false,
                oldInfoText = true,
                priceSizeFix = false,
                showForeverPrice = false,
                showInstallmentPrice = true,
            )
        }
    }
}
