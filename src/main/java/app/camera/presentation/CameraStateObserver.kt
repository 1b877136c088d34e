/*
 * Pushes the view model's stored torch and linear zoom values to a camera's control when invoked,
 * ignoring the lifecycle owner argument.
 */
package app.camera.presentation

import androidx.camera.core.Camera
import androidx.lifecycle.LifecycleOwner

internal class CameraStateObserver(private val camera: Camera, private val viewModel: CameraViewModel) : (LifecycleOwner) -> Unit {

    override fun invoke(it: LifecycleOwner) {
        camera.cameraControl.enableTorch(viewModel.torchOn)
        camera.cameraControl.setLinearZoom(viewModel.linearZoom)
    }

}
