package app.animation

import androidx.dynamicanimation.animation.DynamicAnimation

/**
 * Runs action once, when the animation ends (not when it is cancelled).
 */
fun doOnAnimationEnd(action: () -> Unit, animation: DynamicAnimation<*>) {
    animation.addEndListener(object : DynamicAnimation.OnAnimationEndListener {
        override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
            animation?.removeEndListener(this)
            if (!canceled) {
                action()
            }
        }
    })
}
