/*
 * Fetches the capture-failed retry quirk from DeviceQuirks once, at construction; the field holds
 * null where the device lacks that quirk.
 */
package app.camera.quirks;

import androidx.camera.core.internal.compat.quirk.CaptureFailedRetryQuirk;

import androidx.camera.core.internal.compat.quirk.DeviceQuirks;

public class CaptureFailedRetryQuirkHolder {

    public final CaptureFailedRetryQuirk captureFailedRetryQuirk;

    public CaptureFailedRetryQuirkHolder() {
        this.captureFailedRetryQuirk = DeviceQuirks.get(CaptureFailedRetryQuirk.class);
    }
}
