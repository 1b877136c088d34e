/*
 * Static helper that returns a fresh, empty WindowInsets.Builder on each call.
 */
package app.views;

import android.view.WindowInsets;

public final class InsetsBuilderFactory {

    public static WindowInsets.Builder newInsetsBuilder() {
        return new WindowInsets.Builder();
    }
}
