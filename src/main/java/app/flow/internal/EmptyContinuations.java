/*
 * Holds one shared zero-length continuation array, so code that needs an empty array can reuse it
 * instead of allocating.
 */
package app.flow.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EmptyContinuations {
    public static final Continuation<Unit>[] emptyContinuations;

    static {
        Continuation<Unit>[] arr = new Continuation[0];
        emptyContinuations = arr;
    }
}
