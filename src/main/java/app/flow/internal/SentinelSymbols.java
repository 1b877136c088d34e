/*
 * Three shared marker symbols. Each is a distinct instance, so identity checks tell them apart
 * from ordinary values and from each other.
 */
package app.flow.internal;

import kotlinx.coroutines.internal.Symbol;

public final class SentinelSymbols {
    public static final Symbol DONE;
    public static final Symbol NULL;
    public static final Symbol UNINITIALIZED;

    static {
        Symbol symbol = new Symbol("NULL");
        NULL = symbol;
        Symbol symbol2 = new Symbol("UNINITIALIZED");
        UNINITIALIZED = symbol2;
        Symbol symbol3 = new Symbol("DONE");
        DONE = symbol3;
    }
}
