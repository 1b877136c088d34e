package app.abtest;

import kotlin.jvm.functions.Function2;

/**
 * Holds no state, and neither argument is ever read.
 */
public final class UnreachableInvoker implements Function2 {
    // Never expected to run; always throws a NullPointerException.
    @Override
    public final Object invoke(Object first, Object second) {
        throw null;
    }
}
