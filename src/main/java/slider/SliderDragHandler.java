/*
 * Turns a drag delta into a slider value. It adds the delta to the stored offset, passes the sum
 * with 0 and maxWidth through ac.h_2.b, and stores the result. It then maps that offset, as a
 * fraction of maxWidth, into the range with MathUtils.lerp and hands the value to the callback
 * held in valueState.
 */
package slider;

import Fb.A_2;

import com.google.android.material.math.MathUtils;

import r0.x0_2;

public final class SliderDragHandler implements Ub.l_2 {
    public final x0_2 offsetState;
    public final float maxWidth;
    public final x0_2 valueState;
    public final ac.b_2 range;

    public SliderDragHandler(x0_2 offsetState, float maxWidth, x0_2 valueState, ac.b_2 range) {
        this.offsetState = offsetState;
        this.maxWidth = maxWidth;
        this.valueState = valueState;
        this.range = range;
    }

    @Override
    public final Object invoke(Object obj) {
        float floatValue = ((Float) obj).floatValue();
        // This local names offsetState, not the value state; the offset is re-read after the write
        // so the mapping uses what ac.h_2.b produced.
        x0_2 valueState = this.offsetState;
        float newOffset = ((Number) valueState.getValue()).floatValue() + floatValue;
        float maxWidth = this.maxWidth;
        valueState.setValue(ac.h_2.b(newOffset, 0.0f, maxWidth));
        x0_2 valueState2 = this.valueState;
        Ub.l_2 callback = (Ub.l_2) valueState2.getValue();
        float offset = ((Number) valueState.getValue()).floatValue();
        ac.c_2 closedFloatRange = this.range;
        float start = ((Number) closedFloatRange.c()).floatValue();
        float end = ((Number) closedFloatRange.d()).floatValue();
        Fb.p_2 defaultSpec = SliderComposables.lazyDefaultSpec;
        // When maxWidth is 0 the check uses a fraction of 0 instead of dividing by zero.
        float totalDistance = maxWidth - 0.0f;
        // Map the clamped offset back into the value range.
        callback.invoke(Float.valueOf(MathUtils.lerp(start, end, ac.h_2.b(totalDistance == 0.0f ? 0.0f : (offset - 0.0f) / totalDistance, 0.0f, 1.0f))));
        return A_2.a;
    }
}
