/*
 * Maps SubscriptionUiState to the PlanUiModel shown for one of three product slots.
 * createViewState takes the price fields from the PlanModel returned by planForSlot. It takes the
 * period, discount and installment data from the matching plan read straight off uiState.
 * findLowestRecurrence picks the shortest subscription period among the three plans. That period
 * drives both the per-period installment price and its divider label. describeRecurrence supplies
 * the short "per period" labels used for the interval fields.
 */
package subscription.ui

import android.content.Context
import analytics.Analytics2
import app.plans.planForSlot
import app.store.DocumentStore
import app.subscription.ProductSlot
import app.subscription2.SubscriptionUiState
import app.subscription3.PlanModel
import app.subscription3.PlanUiModel
import com.zenrolio.pdfscanner.R
import com.zenrolio.foundation.applicationmanagement.market.RecurrenceType
import pricing.formatPrice

internal class SubscriptionStateMapper(private val context: Context) {

    /**
     * Returns null when the slot has no plan, so callers can hide that slot.
     */
    fun createViewState(uiState: SubscriptionUiState, slot: ProductSlot): PlanUiModel? {
        val state = planForSlot(uiState, slot)
        if (state == PlanModel.EMPTY) {
            return null
        }

        // This is a different object from state. Text and installment data come from it, while
        // price and originalPrice come from state.
        val plan = when (slot) {
            ProductSlot.FIRST -> uiState.firstPlan
            ProductSlot.SECOND -> uiState.secondPlan
            ProductSlot.THIRD -> uiState.thirdPlan
        }

        val periodText = when (val recurrenceType = plan.recurrenceType) {
            is RecurrenceType.Lifetime -> context.getString(R.string.SubscriptionPeriodForever)
            is RecurrenceType.Subscription -> when (val duration = recurrenceType.period) {
                DocumentStore.Week -> {
                    if (uiState.periodDurationExplicit) {
                        context.resources.getQuantityString(R.plurals.SubscriptionPeriodWeekExplicit, 1, 1)
                    } else {
                        context.getString(R.string.SubscriptionPeriodWeek)
                    }
                }

                DocumentStore.Month -> {
                    if (uiState.periodDurationExplicit) {
                        context.resources.getQuantityString(R.plurals.SubscriptionPeriodMonthExplicit, duration.months, duration.months)
                    } else {
                        context.getString(R.string.SubscriptionPeriodMonth)
                    }
                }

                DocumentStore.Quarter,
                DocumentStore.HalfYear -> context.resources.getQuantityString(R.plurals.SubscriptionPeriodMonthExplicit, duration.months, duration.months)

                DocumentStore.Year -> {
                    if (uiState.periodDurationExplicit) {
                        context.getString(R.string.SubscriptionPeriodYearExplicit, 1)
                    } else {
                        context.getString(R.string.SubscriptionPeriodYear)
                    }
                }
            }
        }

        // Number of shortest periods contained in this plan's period, 0 when not applicable
        val current = plan.recurrenceType
        val priceNumeralPerWeek = if (current is RecurrenceType.Subscription) {
            // The shortest period is searched across all three plans, including this one. A plan
            // that itself has the shortest period therefore gets a divisor of 1.
            val lowest = findLowestRecurrence(uiState) as? RecurrenceType.Subscription
            if (lowest != null) {
                when (lowest.period) {
                    // Against a weekly plan the counts are fixed; for example, a yearly plan is
                    // divided into 52 weekly installments.
                    DocumentStore.Week -> when (current.period) {
                        DocumentStore.Week -> 1
                        DocumentStore.Month -> 4
                        DocumentStore.Quarter -> 13
                        DocumentStore.HalfYear -> 26
                        DocumentStore.Year -> 52
                    }

                    else -> current.period.months / lowest.period.months
                }
            } else {
                // The search includes the current plan's own subscription, so in practice 0 comes
                // from the lifetime case below.
                0
            }
        } else {
            0
        }

        // A divisor of 0 means no installment split, so the installment field shows the full plan
        // price.
        val priceNumeral = if (priceNumeralPerWeek != 0) {
            // Despite the name, this is the price per shortest period. For example, a yearly
            // rawPrice divided by 52 when the shortest plan is weekly.
            val dailyPrice = plan.rawPrice / priceNumeralPerWeek
            // Micro-units for formatPrice: the value is scaled by 1,000,000 and truncated to Long,
            // so 1.99 becomes 1_990_000.
            val dailyPriceMicros = (dailyPrice * BigDecimalMicros).toLong()
            // When formatPrice returns null, the raw price, display price and sku are logged along
            // with an IllegalArgumentException, and the installment price becomes null.
            formatPrice(dailyPrice, dailyPriceMicros, plan.price) ?: run {
                Analytics2.getInstance().getLogger().apply {
                    this.logUserActivity("Product raw price ${plan.rawPrice}, price ${plan.price}, sku ${plan.sku}")
                    val errorMessage = "Failed to format installment price: ${plan.price}"
                    this.logException(IllegalArgumentException(errorMessage))
                }
                null
            }
        } else {
            plan.price
        }

        // The divider label always names the shortest period, not this plan's own period, because
        // the installment price is expressed per that period.
        val dividerDescription = when (plan.recurrenceType) {
            is RecurrenceType.Subscription -> {
                findLowestRecurrence(uiState)
                    ?.let { describeRecurrence(it) }
            }

            else -> null
        }

        // With a one-time discount, the interval becomes a "pay now" text. For a lifetime plan
        // that text receives a null period description.
        val paymentInterval = if (plan.oneTimeSubscriptionDiscount) {
            val currentRecurrence = plan.recurrenceType
            val periodDescription = if (currentRecurrence is RecurrenceType.Lifetime) {
                null
            } else {
                // This cast holds because the exhaustive whens over RecurrenceType in this code
                // handle only Lifetime and Subscription.
                val recurrenceType = currentRecurrence as RecurrenceType.Subscription
                when (val duration = recurrenceType.period) {
                    DocumentStore.Week -> context.getString(R.string.SubscriptionPeriodWeekEntity)
                    DocumentStore.Month -> context.getString(R.string.SubscriptionPeriodMonthEntity)
                    DocumentStore.Quarter,
                    DocumentStore.HalfYear -> context.resources.getQuantityString(R.plurals.SubscriptionPeriodOfTime_Months, duration.months, duration.months)
                    DocumentStore.Year -> context.getString(R.string.SubscriptionPeriodYearEntity)
                }
            }
            context.getString(R.string.SubscriptionPeriodOfTime_PayNowPeriod, periodDescription)
        } else if (uiState.showInstallmentPrice && plan.recurrenceType == findLowestRecurrence(uiState)) {
            // When installments are shown and this plan already has the shortest period, the
            // interval is left out, since installmentPaymentInterval names that same period.
            null
        } else {
            describeRecurrence(plan.recurrenceType)
        }

        // price, originalPrice, isOneTimePayment and oneTimeSubscriptionDiscount come from the
        // slot's PlanModel; the remaining fields come from uiState.
        return PlanUiModel(
            loading = uiState.isLoading,
            title = periodText,
            price = state.price,
            originalPrice = state.originalPrice,
            paymentInterval = paymentInterval,
            installmentPrice = priceNumeral,
            installmentPaymentInterval = dividerDescription,
            isOneTimePayment = state.recurrenceType is RecurrenceType.Lifetime,
            priceSizeFix = uiState.priceSizeFix,
            showForeverPrice = uiState.showForeverPrice,
            showInstallmentPrice = uiState.showInstallmentPrice,
            oneTimeSubscriptionDiscount = state.oneTimeSubscriptionDiscount
        )
    }

    /**
     * Gives null for lifetime plans. Month shares the counted-months plural with Quarter and
     * HalfYear, unlike the title text.
     */
    private fun describeRecurrence(recurrenceType: RecurrenceType): String? {
        return when (recurrenceType) {
            is RecurrenceType.Lifetime -> null
            is RecurrenceType.Subscription -> when (val duration = recurrenceType.period) {
                DocumentStore.Week -> context.getString(R.string.SubscriptionPeriodOfTime_Week)
                DocumentStore.Month,
                DocumentStore.Quarter,
                DocumentStore.HalfYear -> context.resources.getQuantityString(R.plurals.SubscriptionPeriodOfTime_Months, duration.months, duration.months)

                DocumentStore.Year -> context.getString(R.string.SubscriptionPeriodOfTime_Year)
            }
        }
    }

    /**
     * Lifetime plans are dropped before comparing. The result is null if no plan is a
     * subscription, and on a tie the first plan in slot order wins. The order depends on how
     * period values compare.
     */
    private fun findLowestRecurrence(uiState: SubscriptionUiState): RecurrenceType? {
        return arrayOf(uiState.firstPlan, uiState.secondPlan, uiState.thirdPlan)
            .map {
                it.recurrenceType
            }.filterIsInstance<RecurrenceType.Subscription>()
            .minByOrNull {
                it.period
            }
    }

    private companion object {
        /**
         * Scale factor between a decimal price and its micro-unit Long.
         */
        private const val BigDecimalMicros = 1_000_000L
    }
}
