/*
 * Restart block for SwitchKt.Toggle. It replays one call with the stored checked state and
 * callback.
 */
package app.camera.widget;

import base.Unit;

import composeutil.ComposeHelpers;

import functions.Callback2;
import functions.Function2;

import uiruntime.UiComposer;

public final class ToggleLambda implements Function2 {
    public final boolean checked;
    public final Callback2 onToggle;
    public final int flags;

    public ToggleLambda(boolean checked, Callback2 onToggle, int flags) {
        this.checked = checked;
        this.onToggle = onToggle;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        UiComposer composerImpl = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // Flags from the original call get bit 1 set, for example 2 becomes 3, before
        // updateChangedFlags. The runtime's changed argument is only null-checked.
        int updatedFlags = ComposeHelpers.updateChangedFlags(this.flags | 1);
        SwitchKt.Toggle(this.checked, this.onToggle, composerImpl, updatedFlags);
        return Unit.INSTANCE;
    }
}
