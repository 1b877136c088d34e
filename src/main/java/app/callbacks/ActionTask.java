/*
 * Packs one of five deferred actions into a Runnable, so a caller can hand a target and one
 * argument to an executor and have run() pick the action by the integer kind. Both objects are
 * cast in run() to the types the chosen branch expects, so a mismatched pairing fails with
 * ClassCastException only when the task runs, not when it is built. The branches deliver a capture
 * result, report a picture error to a held callback, hand a view and rectangle to a helper, mark a
 * camera use case inactive, or forward an opened camera device.
 */
package app.callbacks;

import android.graphics.Rect;
import android.hardware.camera2.CameraDevice;
import android.util.Range;
import android.view.View;

import androidx.camera.core.ImageCaptureException;

import java.util.LinkedHashMap;
import java.util.Objects;

import capture.CallbackHolder;
import compat.DeviceStateCallbacks;
import session.CameraSession;

public final class ActionTask implements Runnable {
    /**
     * Selects the branch in run(): 0 capture result, 1 picture error, 2 view and rectangle, 3
     * inactive use case, and any other value the opened-device forward.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes kind at 2, the view-and-rectangle branch; the source argument is not stored.
     */
    public ActionTask(androidx.fragment.app.S_2 source, View view, Rect rect) {
        this.kind = 2;
        this.target = view;
        this.argument = rect;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int callbackCount = 0;
        switch (this.kind) {
            case 0:
                Range<Integer> range = CaptureSupport.DEFAULT_RANGE;
                CaptureResult captureResult = (CaptureResult) this.argument;
                ((CaptureSupport.Listener) this.target).onCapture(captureResult);
                return;
            case 1:
                CallbackHolder callbackHolder = (CallbackHolder) this.target;
                // Whether a callback is present is recorded before clear() runs; if none was, the
                // branch throws IllegalStateException instead of reporting the error.
                if (callbackHolder.callback() != null) {
                    callbackCount = 1;
                }
                callbackHolder.clear();
                if (callbackCount != 0) {
                    PictureRequest.Callback callback = callbackHolder.callback();
                    Objects.requireNonNull(callback);
                    callback.onError((ImageCaptureException) this.argument);
                    return;
                }
                throw new IllegalStateException("One and only one callback is allowed.");
            case 2:
                int ignored = androidx.fragment.app.g_2.g;
                androidx.fragment.app.S_2.g((Rect) this.argument, (View) this.target);
                return;
            case 3:
                CameraSession cameraSession = (CameraSession) this.target;
                String str = (String) this.argument;
                cameraSession.log("Use case " + str + " INACTIVE", null);
                LinkedHashMap linkedHashMap = cameraSession.useCaseState.b;
                // Unknown names are skipped. For a known name, flag f is cleared, and the entry is
                // removed only if flag e is also false, so an entry with e still set stays in the
                // map.
                if (linkedHashMap.containsKey(str)) {
                    androidx.camera.core.impl.y_2.a_2 info = (androidx.camera.core.impl.y_2.a_2) linkedHashMap.get(str);
                    info.f = false;
                    if (!info.e) {
                        linkedHashMap.remove(str);
                    }
                }
                // The repeating request is refreshed whether or not the name was found in the map.
                cameraSession.updateRepeating();
                return;
            default:
                ((DeviceStateCallbacks.Forwarder) this.target).callback.onOpened((CameraDevice) this.argument);
                return;
        }
    }
}
