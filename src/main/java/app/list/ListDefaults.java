/*
 * Holds a single integer constant named DEFAULT with value zero.
 */
package app.list;

public final class ListDefaults {
    public static final int DEFAULT = 0;
}
