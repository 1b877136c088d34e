/*
 * Content of the search toolbar built by drawSearchInput. It loads a localized hint, builds a
 * modifier from Modifier.Companion, wraps the query callback and calls drawSearchBar with the
 * query and the shared focus requester.
 */
package app.ui.search;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.unit.Dp;
import app.compose.res.StringResourcesKt;
import app.telemetry.CallbackAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import r0.E_2;
import r0.E_2$b;

public final class SearchInputLambda implements Function2 {
    public final String query;
    public final FocusRequester focusRequester;
    public final Function1<CharSequence, Unit> onQueryChange;

    public SearchInputLambda(String str, FocusRequester focusRequester, Function1<? super CharSequence, Unit> function1) {
        query = str;
        this.focusRequester = focusRequester;
        onQueryChange = (Function1<CharSequence, Unit>) function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Low bits equal to 2 mean no forced redraw and nothing changed, so a skipping composer
        // can jump past the whole body.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            E_2$b recomposerKt = E_2.a_5;
            String strStringResource = StringResourcesKt.stringResource(composer, 2131952201);
            Modifier modifierFillMaxWidth = SizeKt.c(Modifier.Companion);
            Dp.Companion dpCompanion = Dp.Companion;
            Modifier modifierPadding = PaddingKt.e(modifierFillMaxWidth, 12, 0.0F, 0.0F, 0.0F, 14);
            composer.startReplaceableGroup(-1911747005);
            Function1<CharSequence, Unit> function1 = onQueryChange;
            boolean zChanged = composer.changed(function1);
            Object objRememberedValue = composer.rememberedValue();
            // The CallbackAdapter is rebuilt only when onQueryChange changes, which keeps the
            // listener in drawSearchBar from being rebuilt for that reason alone.
            if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new CallbackAdapter(function1, 1);
                composer.updateRememberedValue(objRememberedValue);
            }
            Function1 function12 = (Function1) objRememberedValue;
            composer.endReplaceableGroup();
            // 3072 marks the modifier slot as same and static; drawSearchBar does not compare the
            // modifier itself, so this is what lets its skip test pass even though the modifier is
            // rebuilt on each call.
            SearchBarComponents.drawSearchBar(query, strStringResource, focusRequester, modifierPadding, function12, composer, 3072);
        }
        return Unit.INSTANCE;
    }
}
