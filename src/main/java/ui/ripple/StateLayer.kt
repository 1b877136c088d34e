/*
 * Holds the state for one ripple: whether it is bounded, its alpha values, its current and
 * recorded interactions, and one animatable alpha starting at 0 that the fade classes drive.
 */
package ui.ripple

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.State
import androidx.compose.material.ripple.RippleAlpha

internal class StateLayer(val bounded: Boolean, val rippleAlpha: State<RippleAlpha>) {
    public var currentInteraction: Interaction? = null
    public val interactions: MutableList<Interaction> = ArrayList()
    public val animatedAlpha: Animatable<Float, AnimationVector1D> = Animatable(
        initialValue = 0f
    )
}
