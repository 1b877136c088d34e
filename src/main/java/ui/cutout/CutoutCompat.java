package ui.cutout;

import android.view.DisplayCutout;

public final class CutoutCompat {
    /**
     * A null cutout makes this call throw NullPointerException.
     */
    public static void readSafeInsetBottom(DisplayCutout displayCutout) {
        // The returned inset is not used.
        displayCutout.getSafeInsetBottom();
    }
}
