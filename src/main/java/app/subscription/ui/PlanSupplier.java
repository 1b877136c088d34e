/*
 * Serves two cases chosen by kind: kind 0 returns a TitleSpringAnimator's currentY, and any other
 * kind returns PlanButtonHorizontal's progress indicator for the source.
 */
package app.subscription.ui;

import com.zenrolio.foundation.android.userinteraction.subscription.view.plans.PlanButtonHorizontal;

public final class PlanSupplier implements Ub.a_2 {
    public final int kind;
    /**
     * The source must match kind: a TitleSpringAnimator for 0, otherwise a PlanButtonHorizontal,
     * or the cast in invoke throws.
     */
    public final Object source;

    public PlanSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ((TitleSpringAnimator) source).currentY;
            default:
                return PlanButtonHorizontal.findProgressIndicator((PlanButtonHorizontal) source);
        }
    }
}
