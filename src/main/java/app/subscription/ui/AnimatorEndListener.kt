/*
 * Bridges an Animator's end to a suspended coroutine. A normal end resumes the continuation, and
 * an end that follows a cancel cancels it, so the awaiting caller stops too.
 */
package app.subscription.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AnimatorEndListener(
    private val continuation: CancellableContinuation<Unit>
) : AnimatorListenerAdapter() {
    /**
     * Stays true unless onAnimationCancel ran before onAnimationEnd.
     */
    private var completed: Boolean = true
    override fun onAnimationCancel(animation: Animator) {
        completed = false
    }
    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
        with(continuation) {
            // A continuation that is already resumed or cancelled is left alone.
            if (!isActive) {
                return
            }
            if (completed) {
                continuation.resume(Unit)
            } else {
                continuation.cancel()
            }
        }
    }
}
