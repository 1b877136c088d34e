/*
 * Widens the root card as the animation runs, setting its width to baseWidth plus widthRange times
 * the animated fraction, rounded. For example, a base of 600 with a range of 480 at fraction 0.5
 * gives 840.
 */
package app.rating

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen
import kotlin.math.roundToInt

class RatingWidthAnimatorListener(
    private val screen: EmpowerRatingScreen,
    private val baseWidth: Int,
    private val widthRange: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(screen.rootView) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.matchConstraintDefaultWidth = -1
            val fraction = animation.animatedFraction
            params.width = baseWidth + (widthRange * fraction).roundToInt()
            layoutParams = params
        }
    }
}
