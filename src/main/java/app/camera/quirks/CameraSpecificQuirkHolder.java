/*
 * Looks up two device quirks from DeviceQuirks once, at construction, and keeps them as final
 * fields. Each field holds null on a device that does not report that quirk.
 */
package app.camera.quirks;

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;

import androidx.camera.core.internal.compat.quirk.DeviceQuirks;

public class CameraSpecificQuirkHolder {

    public final ImageCaptureFailedForSpecificCombinationQuirk imageCaptureFailedQuirk;
    public final PreviewGreenTintQuirk previewGreenTintQuirk;

    public CameraSpecificQuirkHolder() {
        // Both lookups run only here, so later changes to the quirk set are not seen by this
        // holder.
        this.imageCaptureFailedQuirk = DeviceQuirks.get(ImageCaptureFailedForSpecificCombinationQuirk.class);
        this.previewGreenTintQuirk = DeviceQuirks.get(PreviewGreenTintQuirk.class);
    }
}
