/*
 * When the animation it listens to ends, animates the first star's horizontal scale back to 1 over
 * 140 ms with deceleration, then clears the second star's animated flag when that animation ends.
 */
package app.ratingview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView

internal class StarScaleDownListener(
    private val firstStar: StarView,
    private val secondStar: StarView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationRepeat(animator: Animator) = Unit

    /**
     * This also runs after a cancel, since Android follows onAnimationCancel with onAnimationEnd.
     */
    override fun onAnimationEnd(animator: Animator) {
        ObjectAnimator.ofFloat(firstStar, View.SCALE_X, 1f).apply {
            interpolator = DecelerateInterpolator()
            duration = 140
            start()
            addListener(StarSelectedOnEnd(secondStar))
        }
    }
}
