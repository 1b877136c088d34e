/*
 * Stores each float it receives in the target TitleSpringAnimator's currentY, where PlanSupplier
 * with kind 0 reads it back.
 */
package app.subscription.ui;

import Fb.A_2;

public final class AnimationValueListener implements Ub.l_2 {
    public final TitleSpringAnimator target;

    public AnimationValueListener(TitleSpringAnimator target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Float, or the cast throws ClassCastException.
        float floatValue = ((Float) obj).floatValue();
        target.currentY = floatValue;
        return A_2.a;
    }
}
