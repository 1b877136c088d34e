package app.animation

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation

/**
 * A spring on a view property. Without a final position the spring force is set later, by
 * animateToFinalPosition or by the caller.
 */
fun <T : View> createSpringAnimation(
    view: T,
    property: DynamicAnimation.ViewProperty,
    finalPosition: Float = Float.NaN
): SpringAnimation = if (finalPosition.isNaN()) {
    SpringAnimation(view, property)
} else {
    SpringAnimation(view, property, finalPosition)
}

/**
 * A spring on a value read by [getter] and written by [setter].
 */
fun createSpringAnimation(
    getter: () -> Float,
    setter: (Float) -> Unit,
    finalPosition: Float = Float.NaN
): SpringAnimation {
    val property = object : FloatPropertyCompat<Any>("value") {
        override fun getValue(target: Any): Float = getter()

        override fun setValue(target: Any, value: Float) = setter(value)
    }
    val target = Any()
    return if (finalPosition.isNaN()) {
        SpringAnimation(target, property)
    } else {
        SpringAnimation(target, property, finalPosition)
    }
}
