/*
 * Restart block for ProvideThemeColorsKt.ProvideThemeColors. It replays one call with the stored
 * Context and content lambda.
 */
package app.compose.util;

import base.Unit;

import composeutil.ComposeHelpers;

import functions.Function2;

import android.content.Context;

import uilambdas.ComposableLambda;

import uiruntime.UiComposer;

public final class ContextContentLambda implements Function2 {
    public final Context context;
    public final ComposableLambda content;

    public ContextContentLambda(Context context, ComposableLambda content, int i) {
        this.context = context;
        this.content = content;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        Integer num = (Integer) obj2;
        num.getClass();
        // Flags are always updateChangedFlags(49), a fixed value independent of the runtime's
        // changed argument, which is only null-checked.
        ProvideThemeColorsKt.ProvideThemeColors(this.context, this.content, (UiComposer) obj, ComposeHelpers.updateChangedFlags(49));
        return Unit.INSTANCE;
    }
}
