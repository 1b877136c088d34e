/*
 * Clears the star's animated flag when its animation ends; Android also calls onAnimationEnd after
 * a cancel, so a cancelled animation clears it too.
 */
package app.ratingview

import android.animation.Animator
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView

internal class StarSelectedOnEnd(
    private val star: StarView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        star.animated = false
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
