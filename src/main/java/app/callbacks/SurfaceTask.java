/*
 * Kind-switched Runnable that delivers surface and image events and answers a future with a
 * stream's latest value. Kind 0 sends a type 2 SurfaceEvent to a sink, 1 passes an image to the
 * held picture callback, 2 completes a completer from the stream, and 3 and the default call ad
 * library helpers.
 */
package app.callbacks;

import android.util.Range;
import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.y1_2;

import java.util.Objects;

import camera.CameraStream;
import capture.CallbackHolder;
import pool.Sink;

public final class SurfaceTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SurfaceTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Range<Integer> range = CaptureSupport.DEFAULT_RANGE;
                Surface surface = (Surface) this.argument;
                ((Sink) this.target).accept(new SurfaceEvent(2, surface));
                return;
            case 1:
                androidx.camera.core.e_2 image = (androidx.camera.core.e_2) this.argument;
                PictureRequest.Callback callback = ((CallbackHolder) this.target).callback();
                // Both the callback and the image must be non-null; either being null throws
                // NullPointerException before onImage is called.
                Objects.requireNonNull(callback);
                Objects.requireNonNull(image);
                callback.onImage(image);
                return;
            case 2:
                CameraStream.Result result = (CameraStream.Result) ((CameraStream) this.target).frames.latest();
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.argument;
                // A stream that has never produced a value fails the future with
                // IllegalStateException rather than completing it with null.
                if (result == null) {
                    completer.setException(new IllegalStateException("Observable has not yet been initialized with a value."));
                    return;
                } else {
                    completer.set(result.value);
                    return;
                }
            case 3:
                AppLovinFullscreenActivity.e((AppLovinFullscreenActivity) this.target, (Long) this.argument);
                return;
            default:
                y1_2.d((com.applovin.impl.adview.g_2) this.target, (Runnable) this.argument);
                return;
        }
    }
}
