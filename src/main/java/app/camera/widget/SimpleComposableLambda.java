/*
 * Stateless restart block that calls SystemBarsKt.SystemBars with the given composer and
 * updateChangedFlags(1). It null-checks the runtime's changed value and then disregards it.
 */
package app.camera.widget;

import base.Unit;

import composeutil.ComposeHelpers;

import functions.Function2;

import uiruntime.UiComposer;

public final class SimpleComposableLambda implements Function2 {
    @Override
    public final Object invoke(Object composerImpl, Object changed) {
        UiComposer composer = (UiComposer) composerImpl;
        ((Integer) changed).getClass();
        SystemBarsKt.SystemBars(composer, ComposeHelpers.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
