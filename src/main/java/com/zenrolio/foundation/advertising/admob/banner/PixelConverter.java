package com.zenrolio.foundation.advertising.admob.banner;

import android.content.res.Resources;
import android.util.TypedValue;

// The app's pixel helper; the remote-config continuation that R8 had merged into this class
// (a Firebase internal) is left out.
public final class PixelConverter {

    /**
     * Uses system display metrics, so app-level configuration overrides are not applied; the
     * result is rounded. For example, 8 dp at density 2.0 gives 16 pixels.
     */
    public static int toPixels(int unit, float value) {
        float pixels = TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics());
        return Math.round(pixels);
    }

    public static int toPixels(int unit, int value) {
        return toPixels(unit, (float) value);
    }
}
