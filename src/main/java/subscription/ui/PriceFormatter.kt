/*
 * Builds the one-line price text for the selected subscription plan. getPriceText reads each plan
 * field through its own selectedPlan(this) call and hands them to formatPriceText. formatPriceText
 * returns one of three shapes. A subscription with a one-time discount and a non-null original
 * price gets a discounted-price string. A lifetime plan gets a fixed string. Any other plan gets
 * either a trial description or "price/interval".
 */
package subscription.ui

import android.content.Context
import app.plans.selectedPlan
import app.store.DocumentStore
import app.subscription2.SubscriptionUiState
import com.zenrolio.foundation.applicationmanagement.market.RecurrenceType
import com.zenrolio.pdfscanner.R

internal fun SubscriptionUiState.getPriceText(context: Context): String {
    return formatPriceText(context,
        recurrenceType = selectedPlan(this).recurrenceType,
        price = selectedPlan(this).price,
        originalPrice = selectedPlan(this).originalPrice,
        periodDurationExplicit = periodDurationExplicit,
        trialDays = selectedPlan(this).trialDays,
        oneTimeSubscriptionDiscount = selectedPlan(this).oneTimeSubscriptionDiscount
    )
}

internal fun formatPriceText(
    context: Context,
    recurrenceType: RecurrenceType,
    price: String,
    originalPrice: String?,
    periodDurationExplicit: Boolean,
    trialDays: Int,
    oneTimeSubscriptionDiscount: Boolean
): String {
    // All three conditions must hold; a discounted subscription whose originalPrice is null falls
    // through to the ordinary path below. In this branch Month and Year ignore
    // periodDurationExplicit.
    if (recurrenceType is RecurrenceType.Subscription && oneTimeSubscriptionDiscount && originalPrice != null) {
        val paymentInterval = when (val duration = recurrenceType.period) {
            DocumentStore.Week -> context.getString(R.string.SubscriptionPeriodWeekEntity)
            DocumentStore.Month -> context.getString(R.string.SubscriptionPeriodMonthEntity)
            // duration.months both selects the plural form and fills the number in the text.
            DocumentStore.Quarter,
            DocumentStore.HalfYear -> context.resources.getQuantityString(R.plurals.SubscriptionPeriodMonthExplicit, duration.months, duration.months)
            DocumentStore.Year -> context.getString(R.string.SubscriptionPeriodYearEntity)
        }
        // The test here is != 0 while the one below is > 0, so a negative trialDays picks the
        // trial string only on this path.
        return if (trialDays != 0) {
            // paymentInterval fills two slots: once after the discounted price and once after the
            // original price.
            context.getString(R.string.SubscriptionDiscountPriceWithTrial, trialDays, price, paymentInterval, originalPrice, paymentInterval)
        } else {
            context.getString(R.string.SubscriptionDiscountPrice, price, paymentInterval, originalPrice, paymentInterval)
        }
    }

    // Lifetime returns at once, so paymentInterval is assigned only for subscriptions.
    val paymentInterval = when (recurrenceType) {
        is RecurrenceType.Lifetime -> {
            return context.getString(R.string.SubscriptionLifetimePurchase)
        }
        is RecurrenceType.Subscription -> {
            when (val duration = recurrenceType.period) {
                DocumentStore.Week -> context.getString(R.string.SubscriptionPeriodWeekEntity)
                DocumentStore.Month -> {
                    // The explicit flag swaps the bare unit word for a counted plural built from
                    // duration.months.
                    if (periodDurationExplicit) {
                        context.resources.getQuantityString(R.plurals.SubscriptionPeriodMonthExplicit, duration.months, duration.months)
                    } else {
                        context.getString(R.string.SubscriptionPeriodMonthEntity)
                    }
                }
                DocumentStore.Quarter,
                DocumentStore.HalfYear -> context.resources.getQuantityString(R.plurals.SubscriptionPeriodMonthExplicit, duration.months, duration.months)
                DocumentStore.Year -> {
                    if (periodDurationExplicit) {
                        // A yearly period is always shown with a count of 1.
                        context.getString(R.string.SubscriptionPeriodYearExplicit, 1)
                    } else {
                        context.getString(R.string.SubscriptionPeriodYearEntity)
                    }
                }
            }
        }
    }

    // trialDays chooses the plural form and is also the first format argument. Without a trial the
    // result is simply price and interval joined by a slash.
    return if (trialDays > 0) {
        context.resources.getQuantityString(R.plurals.SubscriptionPeriodTrialDescription, trialDays, trialDays, price, paymentInterval)
    } else {
        "$price/$paymentInterval"
    }
}
