/*
 * Holds a single integer constant, DEFAULT_VALUE, set to zero.
 */
package app.edit;

public final class EditConstants {
    public static final int DEFAULT_VALUE = 0;
}
