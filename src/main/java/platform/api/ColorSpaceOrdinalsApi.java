/*
 * Returns the enum ordinals of the ProPhoto RGB and CIE XYZ named color spaces as plain ints.
 */
package platform.api;

import android.graphics.ColorSpace;

public final class ColorSpaceOrdinalsApi {
    public static int getProPhotoRgbOrdinal() {
        return ColorSpace.Named.PRO_PHOTO_RGB.ordinal();
    }

    public static int getCieXyzOrdinal() {
        return ColorSpace.Named.CIE_XYZ.ordinal();
    }
}
