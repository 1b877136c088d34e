package app.camera.quirks;

import androidx.camera.core.internal.compat.quirk.ImageCaptureFailedForSpecificCombinationQuirk;
import androidx.camera.core.internal.compat.quirk.PreviewGreenTintQuirk;

import devicequirks.DeviceQuirkRegistry;

public class CameraSpecificQuirkHolder {

    public final ImageCaptureFailedForSpecificCombinationQuirk imageCaptureFailedQuirk;
    public final PreviewGreenTintQuirk previewGreenTintQuirk;

    /**
     * Both fields are read once here and stay null when the device registry has no entry for that
     * quirk.
     */
    public CameraSpecificQuirkHolder() {
        this.imageCaptureFailedQuirk = DeviceQuirkRegistry.quirks.get(ImageCaptureFailedForSpecificCombinationQuirk.class);
        this.previewGreenTintQuirk = DeviceQuirkRegistry.quirks.get(PreviewGreenTintQuirk.class);
    }
}
