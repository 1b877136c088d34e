/*
 * Lets a coroutine await an animation: onAnimationEnd resumes the continuation unless
 * onAnimationCancel ran first, in which case the continuation is cancelled.
 */
package app.ratingview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AnimatorEndContinuationCopy(
    private val continuationCopy: CancellableContinuation<Unit>
) : AnimatorListenerAdapter() {

    private var completedNormallyCopy = true

    override fun onAnimationCancel(animation: Animator) {
        completedNormallyCopy = false
    }

    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        if (continuationCopy.isActive) {
            if (completedNormallyCopy) {
                continuationCopy.resume(Unit)
            } else {
                continuationCopy.cancel()
            }
        }
    }
}
