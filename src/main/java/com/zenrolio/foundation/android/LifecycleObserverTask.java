/*
 * Runnable that adds one observer to an ApplicationLifecycle's underlying lifecycle when run. It
 * lets that registration be posted to the main thread's handler.
 */
package com.zenrolio.foundation.android;

public final class LifecycleObserverTask implements java.lang.Runnable {
    
    public final com.zenrolio.foundation.android.ApplicationLifecycle lifecycle;
    
    public final androidx.lifecycle.DefaultLifecycleObserver observer;
    
    public LifecycleObserverTask(com.zenrolio.foundation.android.ApplicationLifecycle lifecycle, androidx.lifecycle.DefaultLifecycleObserver observer) {
        super();
        this.lifecycle = lifecycle;
        this.observer = observer;
    }
    
    @Override
    public final void run() {
        this.lifecycle.lifecycle.addObserver(this.observer);
    }
}
