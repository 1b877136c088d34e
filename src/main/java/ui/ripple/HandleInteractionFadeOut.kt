/*
 * Animates the state layer's shared alpha back to 0 with the given spec, suspending until it
 * finishes.
 */
package ui.ripple

import androidx.compose.animation.core.AnimationSpec

internal class HandleInteractionFadeOut(
    val stateLayer: StateLayer,
    val interactionSource: AnimationSpec<Float>
) {
    public suspend fun animate() {
        stateLayer.animatedAlpha.animateTo(0f, interactionSource)
    }
}
