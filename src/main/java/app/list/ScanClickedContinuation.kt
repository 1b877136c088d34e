package app.list

import androidx.lifecycle.viewModelScope
import app.permissions.PermissionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScanClickedContinuation(
    private val viewModel: ListViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Checked before the request, so the event reflects the state prior to asking.
        if (viewModel.permissionRequester.shouldShowRationale())
            viewModel.analytics.trackSimpleEvent("CameraPermissionShow")

        when (viewModel.permissionRequester.requestPermission()) {
            PermissionStatus.RATIONALE -> {
                viewModel.analytics.trackSimpleEvent("CameraPermissionAlertShow")
                viewModel.sendEffect(ScreenEffect.PermissionRationaleEffect(R.string.camera_permission_explanation))
            }

            PermissionStatus.GRANTED -> {
                viewModel.analytics.trackSimpleEvent("CameraPermissionAllowed")
                // Capture runs in viewModelScope, not the passed scope, so it is not bound to the
                // caller's scope.
                viewModel.viewModelScope.launch {
                    viewModel.takeCameraImage()
                }
            }

            PermissionStatus.DENIED -> viewModel.analytics.trackSimpleEvent("CameraPermissionDenied")
        }

    }
}
