package com.zenrolio.foundation.android

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Counts the application's launches: the process lifecycle is created once per process, and each
 * time the launch count the launch tracker reads goes up by one.
 */
class AppLifecycleObserver(private val application: ApplicationDelegateBase) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        application.settings.incrementLaunchCount()
    }
}
