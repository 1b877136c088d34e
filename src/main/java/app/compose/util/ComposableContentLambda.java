/*
 * Adapts a ComposableLambda into content that can be passed on. On invocation it either skips, or
 * calls the wrapped lambda with changed flags of 0.
 */
package app.compose.util;

import base.Unit;

import functions.Function2;

import uilambdas.ComposableLambda;

import uiruntime.ComposeTrace;
import uiruntime.UiComposer;

public final class ComposableContentLambda implements Function2 {
    public final ComposableLambda content;

    public ComposableContentLambda(ComposableLambda content) {
        this.content = content;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        UiComposer composerImpl = (UiComposer) obj;
        // Skips only when the low two bits of the changed value equal 2 and the composer reports
        // isSkipping; for example, 6 & 3 = 2.
        if ((((Number) obj2).intValue() & 3) == 2 && composerImpl.isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            ComposeTrace.Marker marker = ComposeTrace.MARKER;
            this.content.invoke(composerImpl, 0);
        }
        return Unit.INSTANCE;
    }
}
