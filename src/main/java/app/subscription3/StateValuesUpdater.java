/*
 * Stores each received Float as the state animation's progress and returns Unit, and
 * ThrowingSupplier with kind 0 reads that value back; an argument that is not a Float throws
 * ClassCastException.
 */
package app.subscription3;

import base.Unit;
import functions.Function1;

public final class StateValuesUpdater implements Function1 {
    public final PlanButton.StateAnimation animation;

    public StateValuesUpdater(PlanButton.StateAnimation stateAnimation) {
        this.animation = stateAnimation;
    }

    @Override // functions.Function1
    public final Object invoke(Object obj) {
        float floatValue = ((Float) obj).floatValue();
        this.animation.progress = floatValue;
        return Unit.INSTANCE;
    }
}
