/*
 * Holds the composition local for the colour palette, plus a helper that resolves a colour
 * resource against the context's theme and converts the resulting ARGB int.
 */
package app.compose.util;

import app.image.ColorConversions;

import android.content.Context;

import uiruntime.CompositionLocals;
import uiruntime.StaticLocal;

public final class ColorUtils {
    /**
     * Built with LazyInitLambda kind 0, which throws IllegalStateException when invoked;
     * ScreenContentLambda provides the palette for it.
     */
    public static final StaticLocal LocalColorHolder = CompositionLocals.localOf(new LazyInitLambda(0));

    public static final long colorIntToLong(Context context, int colorResId) {
        return ColorConversions.fromArgb(context.getResources().getColor(colorResId, context.getTheme()));
    }
}
