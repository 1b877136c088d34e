/*
 * Sets the star's animated flag when its animation starts; the other callbacks do nothing, so the
 * flag stays set until something else, such as StarSelectedOnEnd, clears it.
 */
package app.ratingview

import android.animation.Animator
import com.zenrolio.foundation.android.userinteraction.rating.view.StarView

internal class StarSelectedOnStart(
    private val star: StarView
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {
        star.animated = true
    }

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
