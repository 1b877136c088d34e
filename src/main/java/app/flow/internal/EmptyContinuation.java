/*
 * Shared continuation with an empty coroutine context that ignores whatever result it is resumed
 * with, success or failure alike. A failure passed to resumeWith is dropped rather than rethrown.
 */
package app.flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {
    public static final EmptyContinuation INSTANCE;

    static {
        EmptyContinuation coroutineImpl = new EmptyContinuation();
        INSTANCE = coroutineImpl;
    }

    @Override // kotlin.coroutines.Continuation
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override // kotlin.coroutines.Continuation
    public void resumeWith(Object result) {
    }
}
