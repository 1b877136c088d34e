/*
 * Captures the arguments of a StyledText call together with its changed flags, and replays that
 * call with the Composer it is invoked with. Unlike ComposableContentLambda, it never checks
 * whether the composer is skipping and always calls through.
 */
package app.composables;

import androidx.compose.runtime.Composer;

import C0.g_2;

import W0.B_2;

import d1.C_2;

import ui.text.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableParamsLambda implements Function2 {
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
    public final Function1 onChange;
    public final C_2 textStyle;
    /**
     * Bit flags given at construction; each invocation sets their lowest bit before handing them
     * on, and the field itself is never changed.
     */
    public final int changedFlags;

    public ComposableParamsLambda(d1.c_2 config, g_2.a_2 style, long offsetX, long offsetY, long color, h_2 outline,
                           long size, int index, boolean enabled, int count, Function1 onChange, C_2 textStyle,
                           int changedFlags) {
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
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // The second argument of invoke is ignored; the flags come from changedFlags | 1 passed
        // through B_2.i, so 4 is handed over as 5 while 5 stays 5.
        StyledText.StyledText(this.config, this.style, this.offsetX, this.offsetY, this.color, this.outline,
                this.size, this.index, this.enabled, this.count, this.onChange, this.textStyle,
                composer, B_2.i(this.changedFlags | 1));
        return Unit.INSTANCE;
    }

}
