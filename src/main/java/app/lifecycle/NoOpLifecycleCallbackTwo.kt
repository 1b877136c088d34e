/*
 * Lifecycle callback that does nothing; addObserver always passes it in the third slot.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner

class NoOpLifecycleCallbackTwo : (LifecycleOwner) -> Unit {
    override fun invoke(owner: LifecycleOwner) {
    }
}
