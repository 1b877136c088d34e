/*
 * Kind 0 lowers the camera's linear zoom by 0.1, stopping at 0. Any other kind turns the crop
 * image 90 degrees left, but only once the crop view is ready.
 */
package app.camera.presentation

import com.zenrolio.pdfscanner.feature.crop.CropViewModel
import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropViewUiState

class ZoomOutHandler(
    private val kind: Int,
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = receiver as CameraViewModel
                vm.analytics.trackEvent("CameraScreenZoomChanged")
                val newRatio = (vm.currentState.zoomRatio - 0.1f).coerceAtLeast(0f)
                val cam = vm.currentCamera ?: return
                cam.cameraControl.setLinearZoom(newRatio)
            }
            else -> {
                val vm = receiver as CropViewModel
                if (vm.cropStateFlow.value is CropViewUiState.CropReady) {
                    vm.analytics.trackEvent("CropScreenRotateLeft")
                    // The remainder keeps the sign, so the values run 0, -90, -180, -270, and then
                    // -360 % 360 gives zero again.
                    vm.imageRotationDegrees = (vm.imageRotationDegrees - 90F) % 360F
                }
            }
        }
    }
}
