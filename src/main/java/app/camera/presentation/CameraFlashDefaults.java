/*
 * Holds one compile-time constant, 0, which javac copies into every class that reads it.
 */
package app.camera.presentation;

public final class CameraFlashDefaults {
    public static final int defaultValue = 0;
}
