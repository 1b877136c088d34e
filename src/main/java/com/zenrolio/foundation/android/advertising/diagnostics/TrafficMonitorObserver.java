/*
 * Observes the pause and resume events of a lifecycle owner through the default lifecycle
 * observer, overriding only those two callbacks.
 */
package com.zenrolio.foundation.android.advertising.diagnostics;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

class TrafficMonitorObserver implements DefaultLifecycleObserver {

    @Override 
    public final void onPause(LifecycleOwner lifecycleOwner) {
        throw null;
    }

    @Override 
    public final void onResume(LifecycleOwner lifecycleOwner) {
        throw null;
    }
}
