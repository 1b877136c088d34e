/*
 * Shared constants: one fixed RGBA Color2 value and the single identity LinearEasing instance, set
 * during static initialization.
 */
package animation.spec;

public final class ColorPalette {
    public static final Color2 transparentRed = new Color2(0.4f, 0.0f, 0.2f, 1.0f);
    public static final LinearEasing linear;

    static {
        new Color2(0.0f, 0.0f, 0.2f, 1.0f);
        new Color2(0.4f, 0.0f, 1.0f, 1.0f);
        linear = LinearEasing.INSTANCE;
    }
}
