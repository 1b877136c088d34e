/*
 * Flashes alpha from 0 up to 1 at 50 ms and back to 0 at 100 ms, suspending until done.
 */
package app.camera.widget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes

suspend fun TakePictureFlashAnimation(alpha: Animatable<Float, AnimationVector1D>) {
    alpha.animateTo(
        targetValue = 0f,
        animationSpec = keyframes {
            durationMillis = 100
            // Pins the start at 0 whatever the current alpha is.
            0f at 0
            1f at durationMillis / 2
            0f at durationMillis
        }
    )
}
