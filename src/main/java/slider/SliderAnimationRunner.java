/*
 * Passes rawValue through onUpdate and writes the result into valueState only when it differs from
 * the stored value by more than one thousandth of the range's span, so tiny changes never touch
 * the state.
 */
package slider;

import Fb.A_2;

import r0.x0_2;

public final class SliderAnimationRunner implements Ub.a_2 {
    public final ac.b_2 range;
    public final Ub.l_2 onUpdate;
    public final float rawValue;
    public final x0_2 valueState;

    public SliderAnimationRunner(ac.b_2 range, Ub.l_2 onUpdate, float rawValue, x0_2 valueState) {
        this.range = range;
        this.onUpdate = onUpdate;
        this.rawValue = rawValue;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke() {
        ac.c_2 closedFloatRange = this.range;
        // With d() giving 200 and c() giving 0, the threshold is 0.2.
        float threshold = (((Number) closedFloatRange.d()).floatValue() - ((Number) closedFloatRange.c()).floatValue())
                / 1000;
        float newValue = ((Number) onUpdate.invoke(Float.valueOf(this.rawValue))).floatValue();
        x0_2 valueState = this.valueState;
        // Against a stored 50.0, a new value of 50.1 is skipped and 50.3 is written; a value equal
        // to the stored one is never written.
        if (Math.abs(newValue - ((Number) valueState.getValue()).floatValue()) > threshold) {
            valueState.setValue(Float.valueOf(newValue));
        }
        return A_2.a;
    }
}
