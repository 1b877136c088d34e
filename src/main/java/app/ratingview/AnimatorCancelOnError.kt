/*
 * Cancels the held animator when invoked; the given throwable is ignored.
 */
package app.ratingview

import android.animation.Animator

internal class AnimatorCancelOnError(
    private val animator: Animator
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        animator.cancel()
    }
}
