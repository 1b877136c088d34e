/*
 * Application base that creates a per-class logger, reads the package version name and forwards
 * configuration-change and low-memory callbacks to each listener in componentCallbacks after the
 * framework's own handling. These overrides are final, so subclasses hook in only by adding to
 * that list.
 */
package com.zenrolio.foundation.android;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import app.logging.LogLevel;
import app.logging.LogWriter;
import app.logging.Log;
import app.logging.LoggerFactory;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class ApplicationBase extends Application {
    /**
     * Static, so each constructed instance overwrites the logger that all code reading
     * ApplicationBase.log shares.
     */
    public static Log log;
    /**
     * A plain LinkedList iterated directly by the forwarders, so adding or removing a listener
     * during a forwarded callback makes the iterator throw ConcurrentModificationException.
     */
    public final LinkedList<ComponentCallbacks> componentCallbacks = new LinkedList();

    public ApplicationBase() {
        log = LoggerFactory.getLogger(getClass().getSimpleName(), LogLevel.Info);
    }

    public final String getVersionName() {
        PackageInfo packageInfo;
        try {
            // If the lookup fails, an empty PackageInfo is used instead, so the method returns
            // null rather than throwing.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = new PackageInfo();
        }
        return packageInfo.versionName;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Iterator it = this.componentCallbacks.iterator();
        while (it.hasNext()) {
            ((ComponentCallbacks) it.next()).onConfigurationChanged(configuration);
        }
    }

    @Override
    public final void onLowMemory() {
        log.info(hashCode(), "OnLowMemory %d");
        super.onLowMemory();
        Iterator it = this.componentCallbacks.iterator();
        while (it.hasNext()) {
            ((ComponentCallbacks) it.next()).onLowMemory();
        }
    }

    @Override
    public final void onTerminate() {
        LogWriter writer = log.writer;
        // Checking the flag first skips formatting the message when debug output is off.
        if (writer.debugEnabled) {
            writer.write("DEBUG", "OnTerminate %d", hashCode());
        }
        super.onTerminate();
    }
}
