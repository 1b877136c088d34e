/*
 * Zero-argument function whose kind selects its behaviour. Kind 0 throws IllegalStateException
 * with the message "Not Ready!", and any other kind reads CameraControlsView.DEFAULT_FLAGS and
 * returns Unit.
 */
package app.compose.util;

import app.camera2.CameraControlsView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class LazyInitLambda implements Function0 {
    public final int kind;

    public LazyInitLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // ColorUtils passes kind 0 as the default for LocalColorHolder, so this throw
                // fires whenever that default is invoked.
                throw new IllegalStateException("Not Ready!");
            default:
                {
                    int defaultFlags = CameraControlsView.DEFAULT_FLAGS;
                    return Unit.INSTANCE;
                }
        }
    }

}
