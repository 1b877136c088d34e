/*
 * Works like AnimatorCancelOnError: invoking it cancels the animator and ignores the throwable.
 */
package app.ratingview

import android.animation.Animator

class AnimatorCancelOnErrorCopy(
    private val animatorCopy: Animator
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        animatorCopy.cancel()
    }
}
