/*
 * Restart block for drawSearchIcon that keeps the modifier, the click callback and the defaults
 * mask, so a recomposition can redraw the icon toolbar with the same inputs.
 */
package app.ui.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final Function0 onClick;
    public final int changedFlags;

    public IconLambda(Modifier.Companion modifier, Function0 onClick, int changed, int changedFlags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Passing only the force bit makes the redraw run its body, while the stored defaults keep
        // the callback's default choice consistent with the first call.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 callback = onClick;
        int defaults = changedFlags;
        SearchIconComponents.drawSearchIcon(modifier, callback, composer, iUpdateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
