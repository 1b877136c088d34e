/*
 * Scales a view uniformly by interpolating linearly over the animator's fraction: with a start of
 * 1, a delta of -0.04 and a fraction of 0.5, the scale becomes 0.98.
 */
package app.subscription.ui

import android.animation.ValueAnimator
import android.view.View

internal class ScaleAnimatorListener(
    private val view: View,
    private val startScale: Float,
    private val scaleDelta: Float
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val newScale = startScale + scaleDelta * animation.animatedFraction
        view.scaleX = newScale
        view.scaleY = newScale
    }
}
