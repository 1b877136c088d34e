/*
 * Restart block for CameraZoomControls.showZoomControls. It replays one call with the stored
 * enabled flag, value, two callbacks and Function1 range.
 */
package app.camera.widget;

import base.Unit;

import composeutil.ComposeHelpers;

import functions.Callback2;
import functions.Function1;
import functions.Function2;

import uiruntime.UiComposer;

public final class SliderLambda implements Function2 {
    public final boolean enabled;
    public final float value;
    public final Callback2 onValueChange;
    public final Callback2 onValueChangeFinished;
    public final Function1 valueRange;
    public final int steps;

    public SliderLambda(boolean enabled, float value, Callback2 onValueChange, Callback2 onValueChangeFinished, Function1 valueRange, int steps) {
        this.enabled = enabled;
        this.value = value;
        this.onValueChange = onValueChange;
        this.onValueChangeFinished = onValueChangeFinished;
        this.valueRange = valueRange;
        this.steps = steps;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        UiComposer composerImpl = (UiComposer) obj;
        ((Integer) obj2).intValue();
        // The field named steps feeds the flags: it gets bit 1 set before updateChangedFlags, for
        // example 4 becomes 5, and it is not passed as a separate argument.
        int updatedFlags = ComposeHelpers.updateChangedFlags(this.steps | 1);
        CameraZoomControls.showZoomControls(this.enabled, this.value, this.onValueChange, this.onValueChangeFinished, this.valueRange, composerImpl, updatedFlags);
        return Unit.INSTANCE;
    }
}
