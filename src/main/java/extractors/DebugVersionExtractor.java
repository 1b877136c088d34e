/*
 * String helpers. appendBoth returns the builder's whole text, so any earlier content comes first.
 * logWarning("count=", 3 as value, tag) logs "count=3" at warning level.
 */
package extractors;

import android.util.Log;

public final class DebugVersionExtractor {
    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static void logWarning(int value, String message, String tag) {
        Log.w(tag, new StringBuilder(message).append(value).toString());
    }
}
