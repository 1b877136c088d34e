/*
 * On each animation frame, sets the root card's height to the animated Int and detaches its top
 * constraint. It also fades the stars, emoji, texts, primary button and footer from opaque to
 * clear, and drives the background shape's interpolation from 1 to 0.
 */
package app.rating

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import com.google.android.material.shape.MaterialShapeDrawable

class RatingScreenUpdateListener(
    private val screen: EmpowerRatingScreen
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(screen.rootView) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // -1 is ConstraintLayout's unset value, so the top-to-bottom constraint is dropped
            // before the height changes.
            params.topToBottom = -1
            params.height = animation.animatedValue as Int
            layoutParams = params
        }

        val fadingViews = listOf<View>(
            *screen.starViews.toTypedArray(),
            screen.emojiView,
            screen.titleView,
            screen.subtitleView,
            screen.primaryButton,
            screen.footerView,
        )

        for (view in fadingViews) {
            view.alpha = 1 - animation.animatedFraction
        }

        (screen.rootView.background as? MaterialShapeDrawable)?.apply {
            interpolation = 1 - animation.animatedFraction
        }
    }
}
