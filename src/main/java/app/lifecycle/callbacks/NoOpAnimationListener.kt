/*
 * Supplies an empty onAnimationRepeat, so implementers write only the start and end handlers.
 */
package app.lifecycle.callbacks

import android.view.animation.Animation

interface NoOpAnimationListener : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation) {}
}
