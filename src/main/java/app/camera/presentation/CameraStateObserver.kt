package app.camera.presentation

import H.c_2
import androidx.camera.lifecycle.LifecycleCamera
import androidx.lifecycle.s_2

/**
 * Hands viewModel.torchOn and viewModel.linearZoom to the camera control each time it is invoked.
 */
private class CameraStateObserver(private val camera: LifecycleCamera, private val viewModel: CameraViewModel) : (s_2) -> Unit {

    override fun invoke(it: s_2) {
        (camera.cameraControl as c_2).h(viewModel.torchOn)
        (camera.cameraControl as c_2).a(viewModel.linearZoom)
    }

}
