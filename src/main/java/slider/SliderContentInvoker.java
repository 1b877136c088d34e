/*
 * Captures every argument of SliderHorizontalKt.SliderHorizontal and replays that call whenever it
 * is invoked. The first invoke argument is cast to r0.k_2 and passed along. The second is unboxed
 * but not used. flags gets its lowest bit set and is passed through B_2.i before the call, while
 * changed goes through as given.
 */
package slider;

import Fb.A_2;

import W0.B_2;

import java.util.List;

public final class SliderContentInvoker implements Ub.p_2 {
    /**
     * All fields are fixed at construction, so each invoke repeats the call with the same values.
     */
    public final C0.g_2 modifier;
    public final float trackHeight;
    public final i0.k_2 interactionSource;
    public final List steps;
    public final boolean enabled;
    public final long activeColor;
    public final long inactiveColor;
    public final long thumbColor;
    public final long disabledColor;
    public final float thumbSize;
    public final int changed;
    public final int flags;

    public SliderContentInvoker(C0.g_2 modifier, float trackHeight, i0.k_2 interactionSource,
                                List steps, boolean enabled, long activeColor, long inactiveColor, long thumbColor,
                                long disabledColor, float thumbSize, int flags, int changed) {
        this.modifier = modifier;
        this.trackHeight = trackHeight;
        this.interactionSource = interactionSource;
        this.steps = steps;
        this.enabled = enabled;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.thumbColor = thumbColor;
        this.disabledColor = disabledColor;
        this.thumbSize = thumbSize;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be an Integer or the cast throws; its value plays no part in
        // the call.
        int intValue = ((Integer) obj2).intValue();
        // Example: flags 6 becomes 7, and flags 7 stays 7, before B_2.i runs.
        int updatedFlags = B_2.i(flags | 1);
        float thumbSize = this.thumbSize;
        int changed = this.changed;
        // The constructor takes flags before changed, and the call keeps that order, with the
        // r0.k_2 argument placed just after thumbSize.
        SliderHorizontalKt.SliderHorizontal(modifier, trackHeight, interactionSource, steps, enabled, activeColor,
                inactiveColor, thumbColor, disabledColor, thumbSize, (r0.k_2) obj, updatedFlags, changed);
        return A_2.a;
    }
}
