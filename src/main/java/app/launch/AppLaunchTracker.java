/*
 * Records launch history in a key-value store when constructed: the first launch time, the running
 * and previous app versions, when the version last changed, and the first installed version. It
 * logs a VersionUpdate event on an upgrade. The getters read these keys back later, and a launch
 * counter is kept under its own key.
 */
package app.launch;

import app.events.EventParam;
import app.events.Logger;
import app.events.ParametrizedEvent;
import analytics.Analytics2;
import com.zenrolio.foundation.android.ApplicationDelegateBase;
import storage.KeyValueStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppLaunchTracker implements LaunchTracker {
    public static class DefaultTag implements LaunchTracker.Tag {
    }

    public final KeyValueStore preferences;

    public final LaunchTracker.Tag tag;

    public AppLaunchTracker() {
        this(ApplicationDelegateBase.getServices(), new DefaultTag());
    }

    public AppLaunchTracker(KeyValueStore keyValueStore, LaunchTracker.Tag tag2) {
        this.preferences = keyValueStore;
        this.tag = tag2;
        // A stored 0 means the key is unset, so the first launch time is written once and kept by
        // every later construction.
        if (keyValueStore.getLong("application.firstLaunchTime", 0L) == 0) {
            keyValueStore.setLong("application.firstLaunchTime", System.currentTimeMillis());
        }
        String version = ApplicationDelegateBase.getInstance().getVersionName();
        String currentVersion = keyValueStore.getString("application.version", (String) null);
        // This branch is also taken on a fresh install, where the stored version is null, so
        // prev_version receives that stored value as is.
        if (!version.equals(currentVersion)) {
            keyValueStore.setString("application.version", version);
            keyValueStore.setString("application.prev_version", currentVersion);
            keyValueStore.setLong("application.upgradeDate", new Date().getTime());
            // Logs only on a real upgrade, not on a first run with no stored version. The type
            // param is the new version, and the context is today's date as day/month/year in the
            // default locale.
            if (!(currentVersion == null || currentVersion.isEmpty())) {
                Logger logger = Analytics2.getInstance().getLogger();
                EventParam[] paramArr = new EventParam[2];
                paramArr[0] = new EventParam<>("type", version);
                Locale locale = Locale.getDefault();
                paramArr[1] = new EventParam<>("context", new SimpleDateFormat("dd/MM/yyyy", locale).format(new Date()));
                logger.logEvent(new ParametrizedEvent("VersionUpdate", paramArr));
            }
        }
        // Must run after the version block. On an upgrade of an install without this key,
        // prev_version has just been set to the old version, which is then taken as the first
        // installed one. On a fresh install, the running version is used.
        if (!keyValueStore.contains("application.firstInstalledVersion")) {
            String prevVersion = keyValueStore.getString("application.prev_version", (String) null);
            if (prevVersion != null) {
                keyValueStore.setString("application.firstInstalledVersion", prevVersion);
            } else {
                keyValueStore.setString("application.firstInstalledVersion", ApplicationDelegateBase.getInstance().getVersionName());
            }
        }
    }

    public final long getFirstLaunchTime() {
        return preferences.getLong("application.firstLaunchTime", 0L);
    }

    public final int getLaunchCount() {
        return preferences.getInt(0, "application.launchCount");
    }

    /** Counts one more launch: at each process start, and from the debug menu. */
    public final void incrementLaunchCount() {
        // The key starts absent and reads as 0, so the first call stores 1.
        preferences.setInt("application.launchCount", getLaunchCount() + 1);
    }

    /**
     * ExceptionLoopRunnable writes this key, always as true, after it caught an exception; the key
     * is never written false, so its presence is the flag.
     */
    public final boolean getExceptionThrown() {
        return preferences.contains("application.exception_thrown");
    }
}
