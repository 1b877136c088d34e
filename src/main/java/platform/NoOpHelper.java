/*
 * Holds noOp(), which does nothing when called.
 */
package platform;

public final class NoOpHelper {
    public static void noOp() {
    }
}
