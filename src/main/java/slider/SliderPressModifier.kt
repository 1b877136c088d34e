/*
 * Handles taps and presses on the slider: each press moves the thumb straight to the touched
 * position through the shared SliderDragHandler, reports Press to the interaction source, waits
 * for the pointer to lift and then runs the latest gesture-end action and reports Release or
 * Cancel.
 */
package slider

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import java.util.concurrent.CancellationException

class SliderPressModifier(
    val state: SliderDragHandler,
    val interactionSource: MutableInteractionSource,
    val gestureEndAction: State<(Float) -> Unit>,
    val isRtl: Boolean,
    val maxPx: Float,
    val offsetState: MutableState<Float>,
) : suspend PointerInputScope.() -> Unit {

    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onPress = SliderPressGesture(state, interactionSource, gestureEndAction, isRtl, maxPx, offsetState)
        )
    }

    class SliderPressGesture(
        val state: SliderDragHandler,
        val interactionSource: MutableInteractionSource,
        val gestureEndAction: State<(Float) -> Unit>,
        val isRtl: Boolean,
        val maxPx: Float,
        val offsetState: MutableState<Float>,
    ) : suspend PressGestureScope.(Offset) -> Unit {

        override suspend fun invoke(scope: PressGestureScope, position: Offset) {
            // Claims the drag handler at UserInput priority so the thumb jumps to the press before
            // Press is emitted.
            state.drag(MutatePriority.UserInput, PressOffsetUpdate(isRtl, maxPx, position, offsetState))
            val press = PressInteraction.Press(position)
            interactionSource.emit(press)
            val interaction: Interaction = try {
                val released = scope.tryAwaitRelease()
                // Runs with zero velocity after both a release and a cancelled press, reading the
                // handler from State so it is the newest one; a coroutine cancellation skips it
                // and only emits Cancel.
                gestureEndAction.value.invoke(0.0f)
                if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press)
            } catch (e: CancellationException) {
                PressInteraction.Cancel(press)
            }
            interactionSource.emit(interaction)
        }

        // Moves the thumb to the pressed position, mirrored for right-to-left layouts.
        class PressOffsetUpdate(
            val isRtl: Boolean,
            val maxPx: Float,
            val position: Offset,
            val offsetState: MutableState<Float>,
        ) : suspend DragScope.() -> Unit {
            override suspend fun invoke(scope: DragScope) {
                // Example: maxPx 400, tap at x 100 and offset 250 drag by -150 left to right,
                // while right to left the target is 300 and the drag is 50.
                scope.dragBy((if (isRtl) maxPx - position.x else position.x) - offsetState.value)
            }
        }
    }
}
