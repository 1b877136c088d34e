package app.edit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TakePhotoCoroutine(
    private val viewModel: EditViewModel,
) {

    suspend operator fun invoke() {
        val tracker = viewModel.analytics
        val permissionRequester = viewModel.permissionRequester
        // The rationale event is logged before the request is made.
        if (permissionRequester.shouldShowRationale()) {
            tracker.trackSimpleEvent("CameraPermissionShow")
        }
        when (permissionRequester.requestPermission()) {
            PermissionStatus.Granted -> {
                tracker.trackSimpleEvent("CameraPermissionAllowed")
                // The capture is launched as a separate job, so invoke returns without waiting for
                // the photo.
                viewModel.viewModelScope.launch {
                    TakeCameraImage(viewModel).invoke()
                }
            }

            PermissionStatus.Denied -> {
                tracker.trackSimpleEvent("CameraPermissionDenied")
            }

            // Only this branch shows the rationale message; a plain denial just logs an event.
            PermissionStatus.PermanentlyDenied -> {
                tracker.trackSimpleEvent("CameraPermissionAlertShow")
                viewModel.sendCommand(EditAction.ShowRationale(R.string.feature_edit_camera_permission_rationale_message))
            }
        }
    }
}
