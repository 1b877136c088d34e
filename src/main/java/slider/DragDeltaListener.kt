package slider

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.DragScope
import kotlin.jvm.internal.Ref

// Feeds each animation frame into the drag scope as a pixel delta.
class DragDeltaListener(
    val dragScope: DragScope,
    val lastValue: Ref.FloatRef,
) : (Animatable<Float, AnimationVector1D>) -> Unit {
    override fun invoke(animatable: Animatable<Float, AnimationVector1D>) {
        // The animation reports absolute values, but dragBy wants changes. For example, frames at
        // 0, 30 and 50 send deltas of 30 and 20.
        val delta = animatable.value - lastValue.element
        dragScope.dragBy(delta)
        // Updated after dragBy, so the next frame's delta is measured from this frame.
        lastValue.element = animatable.value
    }
}
