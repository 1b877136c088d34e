/*
 * Serves as either a CallbackToFutureAdapter resolver or a SynchronizationGuard critical section,
 * and the fields are cast differently for each. As a resolver, target is an AtomicReference that
 * receives the completer, and context is a String turned into a "-Surface" debug label. As a
 * critical section, target is an Uploader and context is the transport context; both are passed to
 * a static Uploader helper, whose result is returned.
 */
package app.callbacks;

import android.util.Range;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.atomic.AtomicReference;

import extractors.DebugVersionExtractor;

public final class UploadSection implements CallbackToFutureAdapter.Resolver, SynchronizationGuard.CriticalSection {
    public final Object context;
    public final Object target;

    public UploadSection(Object target, Object context) {
        this.target = target;
        this.context = context;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        Range<Integer> range = CaptureSupport.DEFAULT_RANGE;
        ((AtomicReference) this.target).set(completer);
        return DebugVersionExtractor.appendBoth(new StringBuilder(), (String) this.context, "-Surface");
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        return Uploader.d((Uploader) this.target, (TransportContext) this.context);
    }
}
