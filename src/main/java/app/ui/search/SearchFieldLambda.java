/*
 * Restart block for drawSearchInput: it keeps the query, the modifier, both click callbacks,
 * onQueryChange and the remembered focus requester, and on invoke redraws the search toolbar with
 * them.
 */
package app.ui.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchFieldLambda implements Function2 {
    public final String query;
    public final Modifier.Companion modifier;
    public final Function0 onLeadingClick;
    public final Function0 onTrailingClick;
    public final Function1 onQueryChange;
    public final FocusRequester focusRequester;

    /**
     * The changed argument is dropped, since the replay always supplies its own flags.
     */
    public SearchFieldLambda(String query, Modifier.Companion modifier, Function0 onLeadingClick, Function0 onTrailingClick, Function1 onQueryChange, FocusRequester focusRequester, int changed) {
        this.query = query;
        this.modifier = modifier;
        this.onLeadingClick = onLeadingClick;
        this.onTrailingClick = onTrailingClick;
        this.onQueryChange = onQueryChange;
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the force bit is passed, so drawSearchInput's skip test, which needs bit 0 clear,
        // fails and the body runs again.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        String str = query;
        Function1 function1 = onQueryChange;
        FocusRequester requester = focusRequester;
        SearchBarComponents.drawSearchInput(str, modifier, onLeadingClick, onTrailingClick, function1, requester, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
