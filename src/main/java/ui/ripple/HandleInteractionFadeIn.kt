/*
 * Animates a state layer's shared alpha up to a target value with the given spec, suspending until
 * the animation ends or is cancelled.
 */
package ui.ripple

import androidx.compose.animation.core.AnimationSpec

internal class HandleInteractionFadeIn(
    val stateLayer: StateLayer,
    val targetAlpha: Float,
    val interactionSource: AnimationSpec<Float>
) {
    public suspend fun animate() {
        val animatedAlpha = stateLayer.animatedAlpha
        val value = targetAlpha

        animatedAlpha.animateTo(value, interactionSource)
    }
}
