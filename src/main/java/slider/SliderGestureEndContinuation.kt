/*
 * Ends a gesture by running one drag session at default priority whose block is an AnimateToTarget
 * built from targetValue, velocity and rubberBandX.
 */
package slider

import androidx.compose.foundation.MutatePriority

private suspend fun SliderDraggableState.gestureEnd(targetValue: Float, velocity: Float, rubberBandX: Float) {
    drag(MutatePriority.Default, AnimateToTarget(targetValue, velocity, rubberBandX))
}
