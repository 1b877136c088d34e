/*
 * One adapter class whose single target field is cast to a different type in each interface
 * method: a camera update task in apply, another object passed with the argument to a static
 * method in map, and a deferred value in attachCompleter. Each instance therefore only works
 * through the method that matches the target it was built with, and any other call fails with a
 * ClassCastException.
 */
package app.future;

import color.PrecaptureHandler;

import futures.AsyncTransform;
import futures.ImmediateFutures;

import com.applovin.impl.j5_2;
import com.google.common.util.concurrent.ListenableFuture;

import async.DeferredValue;

import camera.CameraControl;
import camera.CaptureHelper;

import mapping.ValueMapper;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DeferredFutureAdapter implements CallbackToFutureAdapter.Resolver, ValueMapper, AsyncTransform {
    public final Object target;

    public DeferredFutureAdapter(Object obj) {
        target = obj;
    }

    @Override
    public ListenableFuture apply(Object obj) {
        CameraControl.UpdateTask task = (CameraControl.UpdateTask) this.target;
        // An active task yields a future completed through a PrecaptureHandler on the control's
        // capture helper, while an inactive task gets the constant COMPLETED future and never
        // touches the helper.
        if (task.active) {
            CaptureHelper captureHelper = task.control.captureHelper;
            return CallbackToFutureAdapter.getFuture(new PrecaptureHandler(captureHelper));
        }
        return ImmediateFutures.Success.COMPLETED;
    }

    @Override
    public Object map(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.C((com.applovin.impl.sdk.ad.b_2) this.target, (j5_2) obj);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        DeferredValue deferred = (DeferredValue) this.target;
        // The returned string is the tag CallbackToFutureAdapter shows in the future's toString.
        deferred.invokeOnCompletion(new CompleterCallback(completer, deferred));
        return "Deferred.asListenableFuture";
    }
}
