/*
 * Wraps a DeferredValue as a future whose completer is attached through
 * DeferredFutureAdapter.attachCompleter.
 */
package app.future;

import async.DeferredValue;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class DeferredFutures {
    public static CallbackToFutureAdapter.SafeFuture toListenableFuture(DeferredValue deferred) {
        return CallbackToFutureAdapter.getFuture(new DeferredFutureAdapter(deferred));
    }
}
