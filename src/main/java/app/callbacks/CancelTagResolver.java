/*
 * Stores the completer that CallbackToFutureAdapter hands over into a shared AtomicReference, so
 * whoever holds that reference can later complete or fail the future from outside. It returns a
 * debug label built from the tag and "-cancellation", which the adapter uses only to describe the
 * future.
 */
package app.callbacks;

import android.util.Range;

import androidx.camera.core.impl.StreamSpec;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

import extractors.DebugVersionExtractor;

public final class CancelTagResolver implements CallbackToFutureAdapter.Resolver {
    public final AtomicReference completerRef;
    public final String tag;

    public CancelTagResolver(AtomicReference completerRef, String tag) {
        this.completerRef = completerRef;
        this.tag = tag;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Range<Integer> range = StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED;
        this.completerRef.set(completer);
        return DebugVersionExtractor.appendBoth(new StringBuilder(), this.tag, "-cancellation");
    }
}
