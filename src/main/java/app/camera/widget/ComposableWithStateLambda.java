/*
 * Restart block for AnimatedAlphaBox.Content. When invoked with a composer, it calls Content again
 * with the stored modifier and flags from updateChangedFlags(1), then returns Unit.
 */
package app.camera.widget;

import base.Unit;

import composeutil.ComposeHelpers;

import functions.Function2;

import modifiers.UiModifier;

import uiruntime.UiComposer;

public final class ComposableWithStateLambda implements Function2 {
    public final UiModifier state;

    public ComposableWithStateLambda(UiModifier state, int i) {
        this.state = state;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        UiComposer composerImpl = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // The runtime's changed argument is only null-checked; the forwarded flags always come
        // from the constant 1.
        int updatedFlags = ComposeHelpers.updateChangedFlags(1);
        AnimatedAlphaBox.Content(this.state, composerImpl, updatedFlags);
        return Unit.INSTANCE;
    }
}
