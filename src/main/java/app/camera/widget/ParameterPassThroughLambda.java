/*
 * Restart block for CameraToolbarKt.CameraToolbar. It stores the three booleans, two callbacks,
 * modifier and flags of one call, and repeats that call when invoked with a composer. The stored
 * flags, with bit 1 set, go through updateChangedFlags; the runtime's changed value is only
 * null-checked.
 */
package app.camera.widget;

import base.Unit;

import composeutil.ComposeHelpers;

import functions.Callback2;
import functions.Function2;

import modifiers.UiModifier;

import uiruntime.UiComposer;

public final class ParameterPassThroughLambda implements Function2 {
    public final boolean enabledFlag;
    public final boolean checkedFlag;
    public final boolean selectedFlag;
    public final Callback2 onClick;
    public final Callback2 onLongClick;
    public final UiModifier state;
    /**
     * Flags of the original call, reused on every replay.
     */
    public final int flags;

    public ParameterPassThroughLambda(boolean enabledFlag, boolean checkedFlag, boolean selectedFlag, Callback2 onClick,
            Callback2 onLongClick, UiModifier state, int flags) {
        this.enabledFlag = enabledFlag;
        this.checkedFlag = checkedFlag;
        this.selectedFlag = selectedFlag;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        UiComposer composerImpl = (UiComposer) obj;
        ((Integer) obj2).getClass();
        int updatedFlags = ComposeHelpers.updateChangedFlags(this.flags | 1);
        Callback2 callback = this.onLongClick;
        UiModifier modifier = this.state;
        // The booleans and callbacks must stay in CameraToolbar's parameter order, because
        // swapping neighbours of the same type would still compile.
        CameraToolbarKt.CameraToolbar(this.enabledFlag, this.checkedFlag, this.selectedFlag, this.onClick, callback, modifier, composerImpl,
                updatedFlags);
        return Unit.INSTANCE;
    }
}
