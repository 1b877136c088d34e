/*
 * Ties a view's elevation and background tint to one spring. On every spring frame the view takes
 * the current value as its elevation and gets a background blended from a zero-alpha copy of the
 * theme's overlay color toward the full color, by the value's share of the target elevation; the
 * optional callback runs when the spring ends.
 */
package app.subscription2

import android.content.res.Resources
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.dynamicanimation.animation.SpringForce
import androidx.dynamicanimation.animation.withSpringForceProperties
import app.animation.createSpringAnimation
import app.theme.resolveColor
import com.zenrolio.foundation.android.userinteraction.subscription.R

class ElevationAnimator(
    private val view: View,
    elevation: Float,
    private val onElevationAnimationFinished: (() -> Unit)? = null
) {
    private val color = view.context.resolveColor(R.attr.elevationOverlayColor)
    private val transparentColor = Color.argb((255 * 0f).toInt(), Color.red(color), Color.green(color), Color.blue(color))
    private val targetElevation = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, elevation, Resources.getSystem().displayMetrics)
    private var elevation = 0f

    // The spring drives the current elevation through the getter/setter pair.
    val spring = createSpringAnimation({ this.elevation }, { this.elevation = it })
        .withSpringForceProperties {
            dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
            stiffness = SpringForce.STIFFNESS_LOW
        }
        .apply { minimumVisibleChange = 0.01f }
        .addUpdateListener { _, value, _ ->
            val ratio = value / targetElevation
            val transitionColor = ColorUtils.blendARGB(transparentColor, color, ratio)
            view.elevation = value
            view.setBackgroundColor(transitionColor)
        }
        .addEndListener { _, _, _, _ -> onElevationAnimationFinished?.invoke() }
}
