/*
 * After the view's next layout pass, moves it down by the root view's height and springs it back
 * to its laid-out position. The listener unregisters itself first, so this runs once per
 * registration.
 */
package app.rating

import android.view.View
import android.view.ViewTreeObserver
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen

class LayoutTranslationListener(
    private val view: View,
    private val screen: EmpowerRatingScreen,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        view.translationY = screen.rootView.height.toFloat()

        SpringAnimation(view, DynamicAnimation.TRANSLATION_Y).animateToFinalPosition(0.0f)
    }
}
