/*
 * Restart block for ToolbarTitle.ToolbarTitleText that keeps the modifier, the text and two long
 * values, so the title can be redrawn with the same inputs.
 */
package app.ui.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final CharSequence text;
    public final long startValue;
    public final long endValue;

    /**
     * changed is accepted but not stored.
     */
    public TextLambda(Modifier.Companion modifier, CharSequence charSequence, long startValue, long endValue, int changed) {
        this.modifier = modifier;
        text = charSequence;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the force bit is passed, so the redraw runs its body rather than skipping.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        long start = startValue;
        long end = endValue;
        ToolbarTitle.ToolbarTitleText(modifier, text, start, end, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
