/*
 * Serves two roles depending on which interface is called, and the two fields are cast differently
 * in each. As an AsyncTransform, apply ignores its input, closes the capture config, releases the
 * camera handle and returns the config's release future. As a Resolver, resource must be an
 * AtomicReference that receives the completer, and label must be a String used to build a
 * "-status" debug label.
 */
package app.callbacks;

import android.util.Range;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicReference;

import camera.CameraHandle;
import futures.AsyncTransform;
import camera.compat.CaptureConfig;
import extractors.DebugVersionExtractor;

public final class ResourceReleaser implements CallbackToFutureAdapter.Resolver, AsyncTransform {
    public final Object label;
    public final Object resource;

    public ResourceReleaser(Object resource, Object label) {
        this.resource = resource;
        this.label = label;
    }

    @Override // futures.AsyncTransform
    public final ListenableFuture apply(Object obj) {
        ((CaptureConfig) this.resource).close();
        ((CameraHandle) this.label).release();
        return ((CaptureConfig) this.resource).release();
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Range<Integer> range = CaptureSupport.DEFAULT_RANGE;
        ((AtomicReference) this.resource).set(completer);
        return DebugVersionExtractor.appendBoth(new StringBuilder(), (String) this.label, "-status");
    }
}
