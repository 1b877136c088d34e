/*
 * Forwards the given Insets to WindowInsets.Builder.setSystemWindowInsets on the caller's builder.
 */
package crop;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsBuilderKt {
    public static void setSystemInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
