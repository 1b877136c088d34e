/*
 * Holds a single integer constant, DEFAULT_VALUE, fixed at zero.
 */
package app.filters;

public final class FilterDefaults {
    public static final int DEFAULT_VALUE = 0;
}
