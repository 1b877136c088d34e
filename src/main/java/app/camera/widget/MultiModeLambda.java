/*
 * Restart block shared by two composables. Mode 0 calls FocusIndicator again with a PointF and a
 * modifier, and any other mode calls ComposeHelpers.ActionPair again with two callbacks. What
 * first and second hold depends on mode, so a mismatched mode throws ClassCastException on invoke.
 */
package app.camera.widget;

import android.graphics.PointF;

import base.Unit;

import composeutil.ComposeHelpers;

import functions.Callback2;
import functions.Function2;

import modifiers.UiModifier;

import uiruntime.UiComposer;

public final class MultiModeLambda implements Function2 {

    public final int mode;
    public final Object first;
    public final Object second;

    public MultiModeLambda(Object first, int i, int mode, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        UiComposer composer2 = (UiComposer) composer;
        ((Integer) changed).getClass();
        // Both branches pass updateChangedFlags(1) and ignore the runtime's changed value after
        // its null check.
        switch (mode) {
            case 0:
                FocusIndicatorKt.FocusIndicator((PointF) first, (UiModifier) second, composer2, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ComposeHelpers.ActionPair((Callback2) first, (Callback2) second, composer2, ComposeHelpers.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
