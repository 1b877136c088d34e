/*
 * Holds twelve fixed styling, position, size and callback values. When invoked with a Composer and
 * an integer of changed flags, it either skips the current group or forwards all twelve values to
 * O1_2.c, followed by two zeros, a null and the composer.
 */
package app.composables;

import androidx.compose.runtime.Composer;

import C0.g_2;

import d1.A_2;
import d1.C_2;

import ui.text.h_2;

import p0.O1_2;

import r0.E_2;
import r0.E_2$b;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final d1.c_2 config;
    public final g_2.a_2 style;
    public final long offsetX;
    public final long offsetY;
    public final long color;
    public final h_2 outline;
    public final long size;
    public final int index;
    public final boolean enabled;
    public final int count;
    public final Function1<A_2, Unit> onChange;
    public final C_2 textStyle;

    public ComposableContentLambda(d1.c_2 config, g_2.a_2 style, long offsetX, long offsetY, long color, h_2 outline,
                            long size, int index, boolean enabled, int count, Function1 onChange,
                            C_2 textStyle) {
        this.config = config;
        this.style = style;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.color = color;
        this.outline = outline;
        this.size = size;
        this.index = index;
        this.enabled = enabled;
        this.count = count;
        this.onChange = onChange;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The body is skipped only when the low two bits of the flags equal 2 and the composer
        // reports it is skipping. For example, flags 6 give 6 & 3 = 2 and may skip, while flags 3
        // give 3 and the else branch always runs.
        if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            E_2$b defaults = E_2.a_5;
            // The stored values go out in field order, with a 0 and a null between count and
            // onChange, and the composer followed by a final 0 at the end.
            O1_2.c(this.config, this.style, this.offsetX, this.offsetY, this.color, this.outline, this.size,
                    this.index, this.enabled, this.count, 0, null, this.onChange, this.textStyle, composer, 0);
        }
        // Unit is returned whichever branch ran, so callers see the same result for a skip and a
        // full run.
        return Unit.INSTANCE;
    }

}
