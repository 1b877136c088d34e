/*
 * Application base that wires up process-wide singletons. The constructor records the startup time
 * once, publishes this object as instance, creates the exception handler and the lifecycle
 * tracker, and claims Analytics2.platform. onCreate then builds a composite logger from
 * EventLogger, the loggers from createModules, and a DefaultLogger when the debug menu is on. It
 * passes that logger to the exception handler and analytics, creates the launch tracker and
 * lifecycle observer, and finally creates the PurchaseClient from createSettings. The constructor
 * and onCreate each throw if their singleton is already set, so each may run only once per
 * process.
 */
package com.zenrolio.foundation.android;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Process;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.zenrolio.foundation.android.debug.DebugMenu;

import analytics.Analytics2;
import callbacks.StartupCallbacks;
import app.logging.LogWriter;
import app.events.DefaultLogger;
import app.events.Logger;
import app.launch.AppLaunchTracker;
import app.logging.CompositeLogger;
import app.logging.EventLogger;
import platform.PlatformServices;
import platform.PreferenceStore;
import app.store2.BillingConfiguration;
import app.store2.InAppPurchaseClient;
import app.store2.InAppPurchaseConfig;
import app.store2.PurchaseClient;
import startup.StartupState;
import app.startup2.StartupTimeLogger;
import storage.KeyValueStore;
import app.store.StoreCallbacks;
import time.Clock;

import java.util.ArrayList;
import java.util.List;

public abstract class ApplicationDelegateBase extends ApplicationBase {

    public static PreferenceStore sharedServices;
    public final ZenrolioExceptionHandler exceptionHandler;
    @SuppressLint({"StaticFieldLeak"})
    public static ApplicationDelegateBase instance;
    public final AppEnvironment platform;
    public AppLaunchTracker settings;
    public final ApplicationLifecycle lifecycle;

    public ApplicationDelegateBase() {
        // A zero start time means no earlier construction in this process, so the startup timer
        // and its activity callbacks are registered only once.
        if (StartupState.startTime == 0L) {
            StartupState.startTime = Clock.now();
            StartupTimeLogger startupTimeLogger = new StartupTimeLogger();
            registerActivityLifecycleCallbacks(new StartupCallbacks(this, startupTimeLogger));
        }

        instance = this;
        platform = AppEnvironment.INSTANCE;
        // Constructing the handler replaces the default uncaught-exception handler and queues the
        // main-looper guard, so crash handling is active before onCreate runs.
        exceptionHandler = new ZenrolioExceptionHandler();
        lifecycle = new ApplicationLifecycle();
        PlatformServices platformServices = new PlatformServices();
        // A second construction in the process finds the platform already set and reaches the
        // exception below.
        if (Analytics2.platform == null) {
            Analytics2.platform = platformServices;
            LogWriter writer = log.writer;
            if (writer.infoEnabled) {
                writer.write("INFO", "Constructing application", new Object[0]);
            }
            return;
        }
        throw new UnsupportedOperationException("Cannot Initialize PlatformSpecific twice.");
    }

    public static KeyValueStore getServices() {
        if (sharedServices == null) {
            // Created on the first call and reused by every later call.
            sharedServices = new PreferenceStore();
        }
        return sharedServices;
    }

    public static ApplicationDelegateBase getInstance() {
        if (instance == null) {
            // When there is no instance, the process is killed instead of handing null to callers.
            Process.killProcess(Process.myPid());
        }
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Subclasses can override this to supply the purchase client, store callbacks and in-house
     * billing configuration that onCreate passes to PurchaseClient.
     */
    public InAppPurchaseConfig createSettings() {
        return InAppPurchaseConfig.Companion.getDefault();
    }

    public abstract List<? extends Logger> createModules();

    @Override
    public void onCreate() {
        LogWriter writer = log.writer;
        if (writer.debugEnabled) {
            writer.write("DEBUG", "OnCreate %d", hashCode());
        }
        super.onCreate();
        List<Logger> arrayList = new ArrayList();
        arrayList.add(new EventLogger(this));
        // createModules must not return null, because addAll throws on a null collection.
        arrayList.addAll(createModules());
        if (DebugMenu.INSTANCE.isEnabled()) {
            arrayList.add(new DefaultLogger());
        }

        CompositeLogger compositeReporter = new CompositeLogger(arrayList);
        exceptionHandler.reporter = compositeReporter;
        Analytics2 analytics2 = Analytics2.platform;
        // An analytics logger that was set earlier is kept; only a missing one is replaced with
        // the composite.
        if (analytics2.logger == null) {
            Analytics2.getPlatform().logger = compositeReporter;
        }

        getVersionName();
        getPackageName();
        PreferenceStore keyValueStore = new PreferenceStore();
        AppLaunchTracker.DefaultTag defaultTag = new AppLaunchTracker.DefaultTag();
        settings = new AppLaunchTracker(keyValueStore, defaultTag);
        DefaultLifecycleObserver lifecycleObserver = new AppLifecycleObserver(this);
        lifecycle.addObserverOnMainThread(lifecycleObserver);
        // Hands the launch tracker to the exception handler, so the looper guard can record an
        // unclassified crash in its preferences.
        exceptionHandler.configuration = settings;
        ((PlatformServices) Analytics2.getPlatform()).initialize();
        InAppPurchaseConfig settings = createSettings();
        InAppPurchaseClient provider = settings.getClient();
        StoreCallbacks storeCallbacks = settings.getStorage();
        BillingConfiguration billingConfiguration = settings.getInHouseConfiguration();
        // PurchaseClient holds a single static instance, so a second onCreate in the same process
        // throws here.
        if (PurchaseClient.instance == null) {
            PurchaseClient.instance = new PurchaseClient(provider, storeCallbacks, billingConfiguration);
        } else {
            throw new IllegalStateException("Already initialized");
        }
    }
}
