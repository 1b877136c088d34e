package app.camera.quirks;

import androidx.camera.core.impl.Quirks;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

public class IncorrectJpegMetadataQuirkHolder {

    public final IncorrectJpegMetadataQuirk incorrectJpegMetadataQuirk;

    public IncorrectJpegMetadataQuirkHolder(Quirks quirks) {
        // Reads from the Quirks passed in, not from DeviceQuirks, so the result depends on
        // the caller's set and may be null.
        this.incorrectJpegMetadataQuirk = quirks.get(IncorrectJpegMetadataQuirk.class);
    }
}
