/*
 * Captures the arguments of SliderComposables.RangeSlider and replays that call whenever it is
 * invoked. The first invoke argument is cast to r0.k_2 and passed along. The second is unboxed but
 * not used. flags gets its lowest bit set and is passed through B_2.i before each call.
 */
package slider;

import Fb.A_2;

import W0.B_2;

public final class SliderTrackInvoker implements Ub.p_2 {
    public final float thumbWidth;
    public final Ub.l_2 onValueChange;
    public final C0.g_2 modifier;
    public final boolean enabled;
    public final ac.b_2 valueRange;
    public final i0.k_2 interactionSource;
    /**
     * color, startColors and endColors are passed in that order, right after interactionSource.
     */
    public final long color;
    public final y0.a_2 startColors;
    public final y0.a_2 endColors;
    public final int flags;

    public SliderTrackInvoker(float thumbWidth, Ub.l_2 onValueChange, C0.g_2 modifier, boolean enabled,
                              ac.b_2 valueRange, i0.k_2 interactionSource, long color,
                              y0.a_2 startColors, y0.a_2 endColors, int flags) {
        this.thumbWidth = thumbWidth;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.enabled = enabled;
        this.valueRange = valueRange;
        this.interactionSource = interactionSource;
        this.color = color;
        this.startColors = startColors;
        this.endColors = endColors;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer or the cast throws; its value plays no part in
        // the call.
        int intValue = ((Integer) obj2).intValue();
        // Example: flags 0 becomes 1, and flags 1 stays 1, so repeated invocations pass the same
        // value to B_2.i.
        int updatedFlags = B_2.i(flags | 1);
        y0.a_2 startColors = this.startColors;
        y0.a_2 endColors = this.endColors;
        SliderComposables.RangeSlider(thumbWidth, onValueChange, modifier, enabled, valueRange, interactionSource,
                color, startColors, endColors, (r0.k_2) obj, updatedFlags);
        return A_2.a;
    }
}
