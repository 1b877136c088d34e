/*
 * Lets a caller observe a Lifecycle with plain lambdas instead of writing an observer class. The
 * extension wraps the given callbacks in one anonymous DefaultLifecycleObserver and registers it.
 * Every callback defaults to a no-op, so callers pass by name only the events they need.
 */
package com.zenrolio.androidx.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

fun Lifecycle.addObserver(
    onCreateCallback: (LifecycleOwner) -> Unit = {},
    onStartCallback: (LifecycleOwner) -> Unit = {},
    onResumeCallback: (LifecycleOwner) -> Unit = {},
    onPauseCallback: (LifecycleOwner) -> Unit = {},
    onStopCallback: (LifecycleOwner) -> Unit = {},
    onDestroyCallback: (LifecycleOwner) -> Unit = {}
) {
    // Each override passes the owner unchanged to the matching lambda, and no state is kept
    // between events.
    return addObserver(
        object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                onCreateCallback(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                onDestroyCallback(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                onPauseCallback(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                onResumeCallback(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                onStartCallback(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                onStopCallback(owner)
            }
        }
    )
}
