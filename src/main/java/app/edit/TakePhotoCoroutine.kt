/*
 * Asks for the camera permission and logs an analytics event for each outcome: a grant launches
 * camera capture in the view model's scope, a denial only logs, and a rationale status routes a
 * rationale message to the screen.
 */
package app.edit

import com.zenrolio.pdfscanner.feature.edit.R
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.permissions.PermissionStatus

class TakePhotoCoroutine(
    private val viewModel: EditViewModel,
) {

    suspend operator fun invoke() {
        val tracker = viewModel.analytics
        val permissionRequester = viewModel.permissionRequester
        // This is checked before the request, so CameraPermissionShow is logged only when the
        // rationale flag was already set.
        if (permissionRequester.shouldShowRationale()) {
            tracker.trackEvent("CameraPermissionShow")
        }
        when (permissionRequester.requestPermission()) {
            PermissionStatus.GRANTED -> {
                tracker.trackEvent("CameraPermissionAllowed")
                viewModel.viewModelScope.launch(block = scopeAction(TakeCameraImage(viewModel, null)))
            }

            PermissionStatus.DENIED -> {
                tracker.trackEvent("CameraPermissionDenied")
            }

            PermissionStatus.RATIONALE -> {
                tracker.trackEvent("CameraPermissionAlertShow")
                viewModel.sendRoute(EditAction.ShowRationale(R.string.feature_edit_camera_permission_rationale_message))
            }
        }
    }
}
