/*
 * Animates from startValue to targetValue at the given starting velocity and turns each frame into
 * a drag on the scope via DragDeltaListener.
 */
package slider

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import kotlin.jvm.internal.Ref
import androidx.compose.foundation.gestures.DragScope

// Animates the thumb from startValue to targetValue by dragging the scope along.
class AnimateToTarget(
    val startValue: Float,
    val targetValue: Float,
    val velocity: Float,
) : suspend DragScope.() -> Unit {
    override suspend fun invoke(scope: DragScope) {
        // Seeded with startValue so the first frame's delta is measured from where the animation
        // begins.
        val lastValue = Ref.FloatRef()
        lastValue.element = startValue
        @Suppress("UNCHECKED_CAST")
        Animatable(startValue).animateTo(
            targetValue,
            sliderAnimationSpec.value as AnimationSpec<Float>,
            velocity,
            DragDeltaListener(scope, lastValue),
        )
    }
}
