/*
 * Restart block for CameraPreviewKt.CameraPreview. It keeps the Function1, Function3 and modifier
 * of one call together with that call's flags, and replays the call when the runtime invokes it
 * with a composer.
 */
package app.camera.widget;

import base.Unit;

import composeutil.ComposeHelpers;

import functions.Function1;
import functions.Function2;
import functions.Function3;

import modifiers.UiModifier;

import uiruntime.UiComposer;

public final class RangeSliderLambda implements Function2 {
    public final Function1 range;
    public final Function3 onChange;
    public final UiModifier state;
    public final int flags;

    public RangeSliderLambda(
            Function1 range,
            Function3 onChange,
            UiModifier state,
            int flags) {
        this.range = range;
        this.onChange = onChange;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        UiComposer composerImpl = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // The stored flags get bit 1 set before updateChangedFlags; for example, 0 becomes 1. The
        // runtime's own changed value is only null-checked.
        int updatedFlags = ComposeHelpers.updateChangedFlags(this.flags | 1);
        Function3 function3 = this.onChange;
        UiModifier modifier = this.state;
        CameraPreviewKt.CameraPreview(this.range, function3, modifier, composerImpl, updatedFlags);
        return Unit.INSTANCE;
    }
}
