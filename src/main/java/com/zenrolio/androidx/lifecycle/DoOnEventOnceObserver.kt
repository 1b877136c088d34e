/*
 * Runs an action the first time a Lifecycle delivers a chosen event, then stops listening.
 */
package com.zenrolio.androidx.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

inline fun Lifecycle.doOnEventOnce(targetEvent: Lifecycle.Event, crossinline action: () -> Unit) {
    // Removes itself after the first matching event
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == targetEvent) {
                // Unregistering before the action runs means later matching events are ignored,
                // even if the action throws.
                this@doOnEventOnce.removeObserver(this)
                action()
            }
        }
    }
    addObserver(observer)
}
