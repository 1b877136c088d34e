/*
 * Restart block for CameraIconButton.showIconButton. It replays one call with the stored kind,
 * callback, modifier, enabled flag and duration. Of its two flag words, flags gets bit 1 set and
 * goes through updateChangedFlags, while extraFlags is passed on as the last argument.
 */
package app.camera.widget;

import base.Unit;

import composeutil.ComposeHelpers;

import functions.Callback2;
import functions.Function2;

import modifiers.UiModifier;

import uiruntime.UiComposer;

public final class SizedContentLambda implements Function2 {

    public final int kind;
    public final Callback2 onAction;
    public final UiModifier state;
    public final boolean enabled;
    public final long duration;
    public final int flags;
    public final int extraFlags;

    public SizedContentLambda(int kind, Callback2 onAction, UiModifier state, boolean enabled, long duration, int flags, int extraFlags) {
        this.kind = kind;
        this.onAction = onAction;
        this.state = state;
        this.enabled = enabled;
        this.duration = duration;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        UiComposer composerImpl = (UiComposer) obj;
        ((Integer) obj2).getClass();
        int updatedFlags = ComposeHelpers.updateChangedFlags(this.flags | 1);
        long j = this.duration;
        int i = this.extraFlags;
        // Only the first flag word is adjusted; extraFlags reaches showIconButton unchanged.
        CameraIconButton.showIconButton(this.kind, this.onAction, this.state, this.enabled, j, composerImpl, updatedFlags, i);
        return Unit.INSTANCE;
    }
}
