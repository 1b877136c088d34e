/*
 * Chooses its result by kind: kind 0 builds a new DiscountSubscriptionView on each call, and any
 * other kind returns A_2.a.
 */
package app.subscription.ui;

import Fb.A_2;

import app.subscription4.DiscountSubscriptionView;

import com.zenrolio.pdfscanner.feature.preview.widget.toolbar.Toolbar;

public final class ToolbarSupplier implements Ub.a_2 {
    public final int kind;

    public ToolbarSupplier(int kind) {
        // Any kind other than 0 falls to the default branch, so negative or large values behave
        // like 1.
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new DiscountSubscriptionView();
            default:
                int defaultInt = Toolbar.DEFAULT_INT;
                return A_2.a;
        }
    }
}
