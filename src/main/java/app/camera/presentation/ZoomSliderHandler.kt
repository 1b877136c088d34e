/*
 * Sets the slider value directly as the camera's linear zoom, tracking analytics against a
 * timestamp shared on the view model.
 */
package app.camera.presentation

class ZoomSliderHandler(
    private val viewModel: CameraViewModel
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        // Zoom analytics are sent at most once per second
        val now = System.currentTimeMillis()
        // A move exactly 1000 ms after the last tracked one is still skipped, while one at 1001 ms
        // is tracked.
        if (now - viewModel.timestamp > 1000L) {
            viewModel.timestamp = now
            viewModel.analytics.trackEvent("CameraScreenZoomChanged")
        }
        val cam = viewModel.currentCamera ?: return
        cam.cameraControl.setLinearZoom(value)
    }
}
