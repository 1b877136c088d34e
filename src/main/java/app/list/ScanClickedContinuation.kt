/*
 * Handles a scan click by requesting camera permission and acting on the result. A rationale
 * status shows the camera explanation message, a grant starts camera capture, and a denial is only
 * logged.
 */
package app.list

import androidx.lifecycle.viewModelScope
import app.permissions.PermissionStatus
import com.zenrolio.pdfscanner.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScanClickedContinuation(
    private val viewModel: ListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This is logged before the request, and only when the requester reports that a rationale
        // should be shown.
        if (viewModel.permissionRequester.shouldShowRationale())
            viewModel.analytics.trackEvent("CameraPermissionShow")

        when (viewModel.permissionRequester.requestPermission()) {
            PermissionStatus.RATIONALE -> {
                viewModel.analytics.trackEvent("CameraPermissionAlertShow")
                viewModel.sendRoute(ScreenEffect.PermissionRationaleEffect(R.string.camera_permission_explanation))
            }

            PermissionStatus.GRANTED -> {
                viewModel.analytics.trackEvent("CameraPermissionAllowed")
                // Capture is launched on the view model's scope, so invoke returns without waiting
                // for it.
                viewModel.viewModelScope.launch {
                    viewModel.takeCameraImage()
                }
            }

            PermissionStatus.DENIED -> viewModel.analytics.trackEvent("CameraPermissionDenied")
        }

    }
}
