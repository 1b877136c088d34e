/*
 * Restart block for MiscUtilsKt.AnimatedIconTint. It replays one call with the stored enabled and
 * selected booleans and callback.
 */
package app.camera.widget;

import base.Unit;

import composeutil.ComposeHelpers;

import functions.Callback2;
import functions.Function2;

import uiruntime.UiComposer;

public final class ToggleGroupLambda implements Function2 {
    public final boolean enabled;
    public final boolean selected;
    public final Callback2 onSelect;
    public final int flags;

    public ToggleGroupLambda(boolean enabled, boolean selected, Callback2 onSelect, int flags) {
        this.enabled = enabled;
        this.selected = selected;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        UiComposer composerImpl = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // The stored flags gain bit 1 before updateChangedFlags; the runtime's changed value is
        // only null-checked.
        int updatedFlags = ComposeHelpers.updateChangedFlags(this.flags | 1);
        boolean z = this.selected;
        Callback2 callback = this.onSelect;
        // enabled comes before selected, as in AnimatedIconTint's parameters; swapping the two
        // booleans would still compile.
        MiscUtilsKt.AnimatedIconTint(this.enabled, z, callback, composerImpl, updatedFlags);
        return Unit.INSTANCE;
    }
}
