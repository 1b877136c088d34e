/*
 * Captures the four arguments of an IconActionButton call plus its flags, and replays that call
 * with whatever Composer it is invoked with, ignoring the second argument.
 */
package app.composables;

import androidx.compose.runtime.Composer;

import C0.g_2;

import W0.B_2;

import i0.k_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapperLambda implements Function2 {
    public final Ub.a_2 action;
    public final g_2 modifier;
    public final k_2 theme;
    public final int flags;
    public final y0.a_2 colors;

    /**
     * Parameters take colors before flags, the reverse of the field order, so callers must follow
     * this parameter order.
     */
    public ComposableWrapperLambda(Ub.a_2 action, g_2 modifier, k_2 theme, y0.a_2 colors, int flags) {
        this.action = action;
        this.modifier = modifier;
        this.theme = theme;
        this.colors = colors;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // flags | 1 sets the lowest bit, e.g. 0 becomes 1 and 6 becomes 7.
        IconActionButton.IconActionButton(this.action, this.modifier, this.theme, this.colors, composer, B_2.i(this.flags | 1));
        return Unit.INSTANCE;
    }

}
