/*
 * Toggles the torch to the opposite of the state's flashlight flag; the click is tracked even when
 * no camera is bound.
 */
package app.camera.presentation

class FlashlightToggleHandler(
    private val viewModel: CameraViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.analytics.trackEvent("CameraScreenFlashlightClick")
        val cam = viewModel.currentCamera ?: return
        cam.cameraControl.enableTorch(!viewModel.currentState.isFlashlightOn)
    }
}
