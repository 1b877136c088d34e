/*
 * Restart block for drawSearchBar that holds its query, hint, requester, modifier and query
 * callback, so a recomposition can redraw the field.
 */
package app.ui.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchHeaderLambda implements Function2 {
    public final String query;
    public final String hint;
    public final FocusRequester focusRequester;
    public final Modifier modifier;
    public final Function1 onQueryChange;

    /**
     * changed is not stored; replays use fixed flags instead.
     */
    public SearchHeaderLambda(String query, String hint, FocusRequester focusRequester, Modifier modifier, Function1 onQueryChange, int changed) {
        this.query = query;
        this.hint = hint;
        this.focusRequester = focusRequester;
        this.modifier = modifier;
        this.onQueryChange = onQueryChange;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // 3073 is the force bit plus 3072, the modifier slot's same and static bits (1024 and
        // 2048), which drawSearchBar takes only from its caller; the force bit still keeps the
        // body from being skipped.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(3073);
        String str = query;
        String str2 = hint;
        Modifier modifier2 = modifier;
        Function1 function1 = onQueryChange;
        SearchBarComponents.drawSearchBar(str, str2, focusRequester, modifier2, function1, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
