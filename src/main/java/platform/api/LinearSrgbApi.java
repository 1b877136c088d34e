/*
 * Returns the enum ordinal of the linear sRGB named color space.
 */
package platform.api;

import android.graphics.ColorSpace;

public final class LinearSrgbApi {
    public static int getLinearSrgbOrdinal() {
        return ColorSpace.Named.LINEAR_SRGB.ordinal();
    }
}
