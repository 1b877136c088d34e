/*
 * Single-element attribute array whose index 0 is android.R.attr.text.
 */
package app.filters;

public final class TextAttrs {
    public static final int[] textAttrs = {android.R.attr.text};
}
