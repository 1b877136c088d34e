/*
 * Static pass-throughs to platform APIs. They set the justification mode on a StaticLayout
 * builder, build a camera2 OutputConfiguration from a size and a surface class, and return the
 * ordinals of the DCI-P3 and SMPTE C named color spaces.
 */
package platform.api;

import android.graphics.ColorSpace;
import android.hardware.camera2.params.OutputConfiguration;
import android.text.StaticLayout;
import android.util.Size;

public final class GraphicsApi {
    public static void setJustificationMode(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }

    public static OutputConfiguration createOutputConfiguration(Size cameraSize, Class surfaceClass) {
        return new OutputConfiguration(cameraSize, surfaceClass);
    }

    public static int getDciP3Ordinal() {
        return ColorSpace.Named.DCI_P3.ordinal();
    }

    public static int getSmpteCOrdinal() {
        return ColorSpace.Named.SMPTE_C.ordinal();
    }
}
