package app.camera.quirks;

import androidx.camera.core.internal.compat.quirk.CaptureFailedRetryQuirk;

import devicequirks.DeviceQuirkRegistry;

public class CaptureFailedRetryQuirkHolder {

    public final CaptureFailedRetryQuirk captureFailedRetryQuirk;

    public CaptureFailedRetryQuirkHolder() {
        // Null when the device quirk registry has no entry for this quirk, so callers must check
        // before use.
        this.captureFailedRetryQuirk = DeviceQuirkRegistry.quirks.get(CaptureFailedRetryQuirk.class);
    }
}
