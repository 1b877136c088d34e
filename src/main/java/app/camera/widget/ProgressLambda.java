/*
 * Restart block for CameraZoomControls.showZoomSlider. It replays one call with the stored
 * progress, Function1 callback, modifier and visibility flag.
 */
package app.camera.widget;

import base.Unit;

import composeutil.ComposeHelpers;

import functions.Function1;
import functions.Function2;

import modifiers.UiModifier;

import uiruntime.UiComposer;

public final class ProgressLambda implements Function2 {
    public final float progress;
    public final Function1 onProgress;
    public final UiModifier state;
    public final boolean visible;

    public ProgressLambda(float progress, Function1 onProgress, UiModifier state, boolean visible, int i) {
        this.progress = progress;
        this.onProgress = onProgress;
        this.state = state;
        this.visible = visible;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        UiComposer composerImpl = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // Flags come from the constant 1, not from the runtime's changed argument or from any
        // constructor value.
        int updatedFlags = ComposeHelpers.updateChangedFlags(1);
        CameraZoomControls.showZoomSlider(this.progress, this.onProgress, this.state, this.visible, composerImpl, updatedFlags);
        return Unit.INSTANCE;
    }
}
