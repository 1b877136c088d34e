/*
 * Registers an observer that runs at most one of up to three callbacks (start, resume or destroy)
 * and then removes itself. The first event with a non-null callback wins. Events whose callback is
 * null are ignored and leave the observer registered.
 */
package com.zenrolio.androidx.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

fun Lifecycle.addOneshotObserver(
    onStartCallback: ((LifecycleOwner) -> Unit)? = null,
    onResumeCallback: ((LifecycleOwner) -> Unit)? = null,
    onDestroyCallback: ((LifecycleOwner) -> Unit)? = null
) {
    addObserver(
        object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                // Example: with both onStartCallback and onDestroyCallback given, reaching STARTED
                // runs only the start callback, and the destroy callback never runs because the
                // observer is already gone.
                val callback = onStartCallback
                if (callback != null) {
                    this@addOneshotObserver.removeObserver(this)
                    callback(owner)
                }
            }

            override fun onResume(owner: LifecycleOwner) {
                val callback = onResumeCallback
                if (callback != null) {
                    this@addOneshotObserver.removeObserver(this)
                    callback(owner)
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                val callback = onDestroyCallback
                if (callback != null) {
                    this@addOneshotObserver.removeObserver(this)
                    callback(owner)
                }
            }
        }
    )
}
