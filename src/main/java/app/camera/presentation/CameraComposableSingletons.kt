/*
 * Holds a composable lambda that shows CameraScreen with a null argument.
 */
package app.camera.presentation

import androidx.compose.runtime.Composable

object CameraComposableSingletons {
    val composable: @Composable () -> Unit = {
        CameraScreen(null)
    }
}
