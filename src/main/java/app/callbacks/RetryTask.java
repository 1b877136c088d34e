/*
 * Schedules the next try of a retried operation. When run, it submits a new AttemptTask on the
 * same executor with the attempt number raised by one, for example 2 becomes 3, and every other
 * value passed through unchanged. The delay is carried along, not applied here.
 */
package app.callbacks;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class RetryTask implements Runnable {
    public final int attempt;
    public final CallbackToFutureAdapter.Completer callback;
    public final Context context;
    public final long delayMillis;
    public final Executor executor;
    public final RetryOwner owner;

    public RetryTask(int attempt, long delayMillis, RetryOwner retryOwner, Context context, CallbackToFutureAdapter.Completer completer, Executor executor) {
        this.owner = retryOwner;
        this.executor = executor;
        this.delayMillis = delayMillis;
        this.attempt = attempt;
        this.context = context;
        this.callback = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object lock = RetryOwner.LOCK;
        this.executor.execute(new AttemptTask(this.attempt + 1, this.delayMillis, this.owner, this.context, this.callback, this.executor));
    }
}
