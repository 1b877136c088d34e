package app.abtest;

import functions.TwoArgFunction;

/**
 * Holds no state, and neither argument is ever read.
 */
public final class UnreachableInvoker implements TwoArgFunction {
    // Never expected to run; always throws a NullPointerException.
    @Override
    public final Object invoke(Object first, Object second) {
        throw null;
    }
}
