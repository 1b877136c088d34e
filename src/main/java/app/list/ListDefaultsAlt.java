/*
 * Declares a second DEFAULT integer constant, also zero, in its own class.
 */
package app.list;

public final class ListDefaultsAlt {
    public static final int DEFAULT = 0;
}
