/*
 * Captures modifier, changed and defaults so PreviewContentWithParams can be run again. invoke
 * passes changed with bit 0 set through B_2.i, along with the unchanged defaults, and ignores its
 * own second argument.
 */
package preview2;

import W0.B_2;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import r0.k_2;

public final class PreviewContentWithParamsLambda implements Function2 {

    public final Modifier modifier;

    public final int changed;

    public final int defaults;

    public PreviewContentWithParamsLambda(Modifier modifier, int changed, int defaults) {
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        PreviewContentWithParamsKt.PreviewContentWithParams(this.modifier, (k_2) composer, B_2.i(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
