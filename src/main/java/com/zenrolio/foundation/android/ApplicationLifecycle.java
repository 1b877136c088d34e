/*
 * Wraps the process-wide lifecycle from ProcessLifecycleOwner and logs start, resume, pause and
 * stop as visible, foreground, background and invisible. It lets other code attach observers
 * through addObserverOnMainThread, which wraps each one in a LifecycleObserverTask.
 */
package com.zenrolio.foundation.android;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.logging.LogLevel;
import app.logging.Log;
import app.logging.LoggerFactory;

public final class ApplicationLifecycle {
    public static final Log log;
    public final Lifecycle lifecycle;

    static {
        log = LoggerFactory.getLogger(ApplicationLifecycle.class.getSimpleName(), LogLevel.Info);
    }

    public ApplicationLifecycle() {
        // This lifecycle belongs to the whole process, so observers see app-level transitions
        // rather than those of single activities.
        Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();
        this.lifecycle = lifecycle;

        // This logging observer is added directly, without the looper check used below, so the
        // constructor relies on being called on the main thread.
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                log.info("visible", "application is %s");
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                log.info("foreground", "application is in %s");
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                log.info("background", "application is in %s");
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                log.info("invisible", "application is %s");
            }
        });
    }

    // Registers the observer on the main thread, posting there when called from elsewhere
    public final void addObserverOnMainThread(DefaultLifecycleObserver observer) {
        LifecycleObserverTask lifecycleObserverTask = new LifecycleObserverTask(this, observer);
        // Comparing loopers detects the main thread. Callers elsewhere return before the observer
        // is attached, because it is added only when the posted task runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            lifecycleObserverTask.run();
        } else {
            new Handler(Looper.getMainLooper()).post(lifecycleObserverTask);
        }
    }
}
