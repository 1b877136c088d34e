/*
 * Turns each subscription period into a whole number of months, throwing for any subtype it does
 * not list.
 */
package com.zenrolio.foundation.applicationmanagement.market;

import kotlin.NoWhenBranchMatchedException;

public final class SubscriptionMonths {
    public static final int toMonths(Product.Subscription subscription) {
        if (subscription instanceof Product.Subscription.Weekly) {
            // A weekly plan is shorter than a month, so it counts as zero months here.
            return 0;
        }
        if (subscription instanceof Product.Subscription.Monthly) {
            return 1;
        }
        if (subscription instanceof Product.Subscription.Trimonthly) {
            return 3;
        }
        if (subscription instanceof Product.Subscription.Semiannual) {
            return 6;
        }
        if (subscription instanceof Product.Subscription.Annual) {
            return 12;
        }
        // Any subscription that matches none of the checks above ends here instead of getting a
        // default value.
        throw new NoWhenBranchMatchedException();
    }
}
