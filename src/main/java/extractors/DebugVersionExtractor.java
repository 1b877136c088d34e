package extractors;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.r_2;
import androidx.preference.Preference;

import com.zenrolio.foundation.advertising.admob.AdMobProviderInitializer;
import com.zenrolio.foundation.android.debug.DebugMenu;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class DebugVersionExtractor implements LibraryVersionComponent.VersionExtractor, DebugMenu.Listener {
    /**
     * Returns the builder's whole content, including anything it already held before these two
     * appends.
     */
    public static String appendBoth(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Logs message followed by value, e.g. (3, "count=", tag) logs "count=3".
     */
    public static void logWarning(int value, String message, String tag) {
        Log.w(tag, new StringBuilder(message).append(value).toString());
    }

    @Override
    public String extract(Object obj) {
        // obj must be a Context; any other type throws ClassCastException.
        return FirebaseCommonRegistrar.b((Context) obj);
    }

    @Override
    public void onPreferenceClick(r_2 host, Preference preference) {
        AdMobProviderInitializer.openAdInspector(host, preference);
    }
}
