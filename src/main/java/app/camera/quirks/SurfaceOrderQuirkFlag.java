package app.camera.quirks;

import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import androidx.camera.core.internal.compat.quirk.DeviceQuirks;

public class SurfaceOrderQuirkFlag {

    public final boolean hasSurfaceOrderQuirk;

    public SurfaceOrderQuirkFlag() {
        // Fixed at construction, so a later change to the registry does not update it.
        this.hasSurfaceOrderQuirk = DeviceQuirks.get(SurfaceOrderQuirk.class) != null;
    }
}
