/*
 * Lifecycle callback that does nothing; it is addObserver's default onPause.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner

class NoOpLifecycleCallbackThree : (LifecycleOwner) -> Unit {
    override fun invoke(owner: LifecycleOwner) {
    }
}
