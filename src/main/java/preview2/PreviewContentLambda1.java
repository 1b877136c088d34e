/*
 * Holds the modifier for re-running PreviewContent. invoke calls it with the given composer and
 * B_2.i(1), ignoring the constructor's changed value and its own second argument.
 */
package preview2;

import W0.B_2;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import r0.k_2;

public final class PreviewContentLambda1 implements Function2 {

    public final Modifier content;

    public PreviewContentLambda1(Modifier content, int changed) {
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        PreviewContentKt.PreviewContent(this.content, (k_2) composer, B_2.i(1));
        return Unit.INSTANCE;
    }
}
