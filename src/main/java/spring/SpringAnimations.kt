package spring

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import java.util.WeakHashMap

private val springs = WeakHashMap<View, MutableMap<DynamicAnimation.ViewProperty, SpringAnimation>>()

/**
 * The view's spring animation of [property]; the same one is returned on every call, so a later
 * call can cancel an animation started earlier.
 */
fun View.createSpring(property: DynamicAnimation.ViewProperty): SpringAnimation =
    springs.getOrPut(this) { mutableMapOf() }.getOrPut(property) { SpringAnimation(this, property) }

/**
 * Calls [onEnd] once every one of [animations] has ended; its argument says whether any of them
 * was canceled.
 */
class AnimatorGroup(
    private val onEnd: (Boolean) -> Unit,
    private vararg val animations: SpringAnimation,
) {
    private var remaining = animations.size
    private var canceled = false

    private val listener = object : DynamicAnimation.OnAnimationEndListener {
        override fun onAnimationEnd(animation: DynamicAnimation<*>?, canceled: Boolean, value: Float, velocity: Float) {
            animation?.removeEndListener(this)
            this@AnimatorGroup.canceled = this@AnimatorGroup.canceled || canceled
            remaining--
            if (remaining == 0) onEnd(this@AnimatorGroup.canceled)
        }
    }

    init {
        animations.forEach { it.addEndListener(listener) }
    }
}
