/*
 * Cancellation handler that cancels the held animator for any cause, including null.
 */
package app.subscription.ui

import android.animation.Animator

internal class CancelAnimatorOnError(private val animator: Animator) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        animator.cancel()
    }
}
