/*
 * Serves as both a Firebase library version extractor and a DebugMenu listener, with no shared
 * state. extract casts its argument to Context, so passing anything else throws
 * ClassCastException. A preference click is passed with its host to
 * AdMobProviderInitializer.toggleAppMuted.
 */
package extractors;

import android.content.Context;

import androidx.fragment.app.r_2;
import androidx.preference.Preference;

import com.zenrolio.foundation.advertising.admob.AdMobProviderInitializer;
import com.zenrolio.foundation.android.debug.DebugMenu;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class FirebaseVersionExtractor implements LibraryVersionComponent.VersionExtractor, DebugMenu.Listener {
    @Override
    public String extract(Object obj) {
        return FirebaseCommonRegistrar.a((Context) obj);
    }

    @Override
    public void onPreferenceClick(r_2 host, Preference preference) {
        AdMobProviderInitializer.toggleAppMuted(host, preference);
    }
}
