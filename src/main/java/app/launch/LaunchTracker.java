/*
 * Declares the launch tracker type and a nested Tag marker with no members.
 */
package app.launch;

public interface LaunchTracker {
    interface Tag {}
}
