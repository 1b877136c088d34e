package com.zenrolio.foundation.android.userinteraction.subscription.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zenrolio.foundation.android.userinteraction.subscription.R
import com.zenrolio.foundation.android.userinteraction.subscription.SubscriptionViewModel.ProductOffering
import com.zenrolio.foundation.applicationmanagement.market.Product
import com.zenrolio.foundation.applicationmanagement.market.SubscriptionMonths

internal class TrialText : AppCompatTextView {
    /**
     * With this default style, a view inflated from XML through the generated two-argument
     * constructor keeps the theme's TextView styling.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attr: AttributeSet? = null,
        defTheme: Int = android.R.attr.textViewStyle,
    ) : super(
        context,
        attr,
        defTheme,
    )

    /**
     * This is a plain function value rather than a registered callback, and PlansView calls it
     * directly on every selection.
     */
    @SuppressLint("SetTextI18n")
    val onPlanSelectedListener: (ProductOffering) -> Unit = { selectedOffering ->
        val product = selectedOffering.product
        text =
            if (product is Product.Subscription) {
                // Arguments go in this order: trial days, price text, then the period wording. For
                // Trimonthly and Semiannual, the number of months both picks the plural form and is
                // the number shown. The when has no else branch, so a new Subscription subtype
                // must be handled here before this compiles.
                context.getString(
                    R.string.subscription_period_trial_description,
                    selectedOffering.trial,
                    selectedOffering.price,
                    when (product) {
                        is Product.Subscription.Weekly -> context.getString(R.string.subscription_period_week)
                        is Product.Subscription.Monthly -> context.getString(R.string.subscription_period_month)
                        is Product.Subscription.Trimonthly, is Product.Subscription.Semiannual ->
                            resources.getQuantityString(
                                R.plurals.subscription_period_months,
                                SubscriptionMonths.toMonths(product),
                                SubscriptionMonths.toMonths(product),
                            )
                        is Product.Subscription.Annual -> context.getString(R.string.subscription_period_year)
                    },
                )
            } else {
                // Any other product gets fixed wording with no trial length or price.
                context.getString(
                    R.string.trial_period_description_non_consumable,
                )
            }
    }
}
