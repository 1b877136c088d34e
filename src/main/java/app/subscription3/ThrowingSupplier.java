/*
 * Defers one of two reads until invoke runs, chosen by kind: kind 0 returns a state animation's
 * progress, and any other kind fetches from the camera session's manager using its camera id.
 */
package app.subscription3;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;

import functions.Callback2;
import mappers.PageMapper;
import session.CameraSession;

public final class ThrowingSupplier implements Callback2 {
    public final int kind;
    public final Object value;

    public ThrowingSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // functions.Callback2
    public final Object invoke() {
        // Every throwable, including the wrapped camera error, is rethrown unchanged through
        // sneakyThrow, so invoke can throw checked exceptions that its signature does not declare.
        try {
            Object target = this.value;
            switch (this.kind) {
                case 0:
                    return ((PlanButton.StateAnimation) target).progress;
                default: {
                    CameraSession cameraSession = (CameraSession) target;
                    CameraCaptureSession.StateCallback stateCallback = CameraSession.stateCallback;
                    try {
                        return cameraSession.cameraManager.fetch(cameraSession.cameraId);
                    } catch (CameraAccessExceptionCompat exception) {
                        // A camera access failure is first converted by PageMapper.wrap, and the
                        // converted result is what gets thrown.
                        throw PageMapper.wrap(exception);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
