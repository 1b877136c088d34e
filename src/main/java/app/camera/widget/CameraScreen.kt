/*
 * Lays out the camera screen inside the system-bar insets. A toolbar is pinned to the top, and a
 * bottom-centred column holds the zoom bar above the capture button. It holds no state of its own
 * and only forwards fields of CameraScreenUiState and the listener callbacks to its children. One
 * enabled flag, derived from isTakingPicture, is shared by the toolbar, the zoom controls and the
 * capture button.
 */
package app.camera.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun showCameraScreen(
    uiState: CameraScreenUiState,
    onCloseClickListener: () -> Unit,
    onFlashlightClickListener: () -> Unit,
    onCaptureClickListener: () -> Unit,
    onZoomInClickListener: () -> Unit,
    onZoomOutClickListener: () -> Unit,
    onZoomChanged: (Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // systemBarsPadding keeps the top toolbar and the bottom controls out from under the status
    // and navigation bars.
    Box(modifier = modifier.fillMaxSize().systemBarsPadding()) {
        // All controls are disabled while a picture is being taken
        val enabled = !uiState.isTakingPicture
        CameraToolbar(
            enabled,
            uiState.isFlashlightOn,
            uiState.isFlashlightVisible,
            onCloseClickListener,
            onFlashlightClickListener,
            Modifier.align(Alignment.TopCenter)
        )
        // Children are placed top to bottom, so the zoom bar sits directly above the capture
        // button.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            showZoomControls(enabled, uiState.zoomRatio, onZoomInClickListener, onZoomOutClickListener, onZoomChanged)
            CaptureButton(enabled, onCaptureClickListener)
        }
    }
}
