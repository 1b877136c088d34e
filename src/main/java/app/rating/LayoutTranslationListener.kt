package app.rating

import android.view.View
import android.view.ViewTreeObserver
import androidx.dynamicanimation.animation.DynamicAnimation
import app.animation.SpringAnimations
import com.zenrolio.foundation.android.userinteraction.rating.EmpowerRatingScreen

class LayoutTranslationListener(
    private val view: View,
    private val screen: EmpowerRatingScreen,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so this runs only once, after the first layout, when the root height is
        // known.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Starts the view shifted down by the full root height before the spring on TRANSLATION_Y
        // is set up.
        view.translationY = screen.rootView.height.toFloat()

        SpringAnimations.createSpringAnimation(view, DynamicAnimation.TRANSLATION_Y).apply {
            f()
            e(0.0f)
        }
    }
}
