/*
 * Kind 0 raises the camera's linear zoom by 0.1 of its range, and any other kind calls the edit
 * view model's back handling.
 */
package app.camera.presentation

import app.edit.EditViewModel

class ZoomInHandler(
    private val kind: Int,
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = receiver as CameraViewModel
                vm.analytics.trackEvent("CameraScreenZoomChanged")
                // For example, 0.95 becomes 1.05 and is capped at 1.
                val newRatio = (vm.currentState.zoomRatio + 0.1f).coerceAtMost(1f)
                val cam = vm.currentCamera ?: return
                cam.cameraControl.setLinearZoom(newRatio)
            }
            else -> (receiver as EditViewModel).onBackPressed()
        }
    }
}
