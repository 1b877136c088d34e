/*
 * Restart block for drawActionButtons: it stores the modifier, the three actions and the defaults
 * mask, and on invoke redraws the row with them.
 */
package app.ui.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonRowLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final Function0 leadingAction;
    public final Function0 centerAction;
    public final Function0 trailingAction;
    public final int changedFlags;

    /**
     * The changed argument is not stored; the last argument becomes changedFlags and is passed
     * back as the defaults mask.
     */
    public ButtonRowLambda(Modifier.Companion modifier, Function0 leadingAction, Function0 centerAction, Function0 trailingAction, int changed, int changedFlags) {
        this.modifier = modifier;
        this.leadingAction = leadingAction;
        this.centerAction = centerAction;
        this.trailingAction = trailingAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the force bit is passed as changed, so the redraw fails the skip test and always
        // runs its body.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        Function0 trailing = trailingAction;
        int defaults = changedFlags;
        ActionButtons.drawActionButtons(modifier, leadingAction, centerAction, trailing, composer, iUpdateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
