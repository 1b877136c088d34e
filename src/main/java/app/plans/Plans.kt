package app.plans

import app.subscription.ProductSlot
import app.subscription2.SubscriptionUiState
import app.subscription3.PlanModel

/**
 * The plan shown in the slot.
 */
fun planForSlot(uiState: SubscriptionUiState, slot: ProductSlot): PlanModel = when (slot) {
    ProductSlot.FIRST -> uiState.firstPlan
    ProductSlot.SECOND -> uiState.secondPlan
    ProductSlot.THIRD -> uiState.thirdPlan
}

/**
 * The plan of the selected slot.
 */
fun selectedPlan(uiState: SubscriptionUiState): PlanModel = planForSlot(uiState, uiState.selectedPlanIndex)
