/*
 * Restart block for CameraScreen.showCameraScreen. It captures every argument of one call (the
 * screen state, five callbacks, a Function1 and a modifier) and replays that call with the
 * composer it is given. The stored flags of the original call are reused with bit 1 set; the
 * changed value the runtime passes is only null-checked.
 */
package app.camera.widget;

import base.Unit;

import composeutil.ComposeHelpers;

import functions.Callback2;
import functions.Function1;
import functions.Function2;

import modifiers.UiModifier;

import uiruntime.UiComposer;

public final class DualActionLambda implements Function2 {
    public final CameraScreenUiState first;
    public final Callback2 firstAction;
    public final Callback2 secondAction;
    public final Callback2 thirdAction;
    public final Callback2 fourthAction;
    public final Callback2 fifthAction;
    public final Function1 range;
    public final UiModifier state;
    /**
     * Flags from the original call, reused on every replay.
     */
    public final int flags;

    public DualActionLambda(CameraScreenUiState first,
            Callback2 firstAction, Callback2 secondAction,
            Callback2 thirdAction, Callback2 fourthAction,
            Callback2 fifthAction, Function1 range, UiModifier state,
            int flags) {
        this.first = first;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.range = range;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        UiComposer composerImpl = (UiComposer) obj;
        ((Integer) obj2).getClass();
        // Example: stored flags 6 become 6 | 1 = 7 before updateChangedFlags.
        int updatedFlags = ComposeHelpers.updateChangedFlags(this.flags | 1);
        Function1 function1 = this.range;
        UiModifier modifier = this.state;
        // Argument order must match showCameraScreen's parameters exactly, because five of them
        // share the Callback2 type and a swap would still compile.
        CameraScreen.showCameraScreen(this.first, this.firstAction, this.secondAction,
                this.thirdAction, this.fourthAction, this.fifthAction, function1, modifier,
                composerImpl, updatedFlags);
        return Unit.INSTANCE;
    }
}
