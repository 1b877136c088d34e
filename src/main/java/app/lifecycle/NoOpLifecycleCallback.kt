/*
 * Lifecycle callback that does nothing; it is addObserver's default onCreate.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner

class NoOpLifecycleCallback : (LifecycleOwner) -> Unit {
    override fun invoke(owner: LifecycleOwner) {
    }
}
