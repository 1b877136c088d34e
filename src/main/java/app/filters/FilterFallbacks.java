/*
 * Holds a single integer constant, FALLBACK_VALUE, fixed at zero.
 */
package app.filters;

public final class FilterFallbacks {
    public static final int FALLBACK_VALUE = 0;
}
