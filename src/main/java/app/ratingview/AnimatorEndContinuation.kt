/*
 * Resumes a waiting coroutine when an animation ends, or cancels it if the animation was
 * cancelled; Android calls onAnimationCancel before onAnimationEnd, so the flag is set in time.
 */
package app.ratingview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AnimatorEndContinuation(
    private val continuation: CancellableContinuation<Unit>
) : AnimatorListenerAdapter() {

    private var completedNormally = true

    override fun onAnimationCancel(animation: Animator) {
        completedNormally = false
    }

    override fun onAnimationEnd(animation: Animator) {
        // Removing itself first keeps a reused animator from calling this listener again after the
        // continuation is done.
        animation.removeListener(this)
        // Skips a coroutine that has already finished or been cancelled.
        if (continuation.isActive) {
            if (completedNormally) {
                continuation.resume(Unit)
            } else {
                continuation.cancel()
            }
        }
    }
}
