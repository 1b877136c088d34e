/*
 * Captures the arguments of SliderComposables.dragSlider and replays that call whenever it is
 * invoked. The first invoke argument is cast to r0.k_2.
 */
package slider;

import Fb.A_2;

import W0.B_2;

import r0.x0_2;

public final class SliderDragInvoker implements Ub.p_2 {
    public final Ub.l_2 onValueChange;
    public final ac.b_2 range;
    public final x0_2 valueState;
    public final float step;

    public SliderDragInvoker(Ub.l_2 onValueChange, ac.b_2 range, x0_2 valueState, float step, int flags) {
        this.onValueChange = onValueChange;
        this.range = range;
        this.valueState = valueState;
        this.step = step;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer or the cast throws; its value is not used.
        int intValue = ((Integer) obj2).intValue();
        // The changed flags are fixed; the constructor's flags are not used.
        int updatedFlags = B_2.i(385);
        // The captured references never change, but what valueState holds may differ between
        // calls.
        SliderComposables.dragSlider(onValueChange, range, valueState, step, (r0.k_2) obj, updatedFlags);
        return A_2.a;
    }
}
