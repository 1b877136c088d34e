/*
 * Builds the camera screen by wrapping the content in the app theme with a Hilt-provided view
 * model. The content layers the preview, an optional document outline, a focus marker, a loading
 * animation, the overlay and the controls inside one full-size box. All data comes in as one view
 * state and every action leaves through callbacks, so the layout holds no state of its own.
 */
package app.camera.presentation

import androidx.camera.core.MeteringPointFactory
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.camera.presentation.content.CameraControls
import app.camera.presentation.content.CameraOverlay
import app.camera.widget.CameraPreview
import app.camera.presentation.content.CameraViewState
import app.detect.DocShape
import app.camera.presentation.content.Focus
import app.camera.presentation.content.LoadingAnimation
import app.ui.theme.AppTheme
import com.zenrolio.pdfscanner.feature.camera.domain.entity.PreviewInfo

@Composable
fun CameraScreen(viewModel: CameraViewModel = hiltViewModel()) {
    AppTheme(null) {
        CameraScreenContent(viewModel)
    }
}

@Suppress("ModifierMissing")
@Composable
internal fun CameraContent(
    viewState: CameraViewState,
    onPreviewReady: (PreviewInfo) -> Unit,
    onFocusRequested: (MeteringPointFactory, Float, Float) -> Unit,
    onCameraButtonClicked: () -> Unit,
    onFlashlightClicked: () -> Unit,
    onImageButtonClicked: () -> Unit,
    onBarcodeButtonClicked: () -> Unit,
    onSettingsButtonClicked: () -> Unit,
    onZoomChanged: (Float) -> Unit
) {
    // Box draws its children in order, so the preview sits at the bottom and the controls end up
    // on top of every other layer.
    Box(modifier = Modifier.fillMaxSize()) {
        CameraPreview(
            onPreviewReady = onPreviewReady,
            onFocusRequested = onFocusRequested,
            modifier = Modifier.matchParentSize()
        )

        // Drawn only while the view state holds a detected shape; a null shape skips this layer.
        viewState.docShape?.let { shape ->
            DocShape(
                docShape = shape,
                modifier = Modifier.matchParentSize()
            )
        }

        // The focus marker appears only when a focus point is set, and it is placed at those
        // coordinates.
        viewState.focusPoint?.let { coords ->
            Focus(
                position = coords,
                modifier = Modifier.matchParentSize()
            )
        }

        // Covers the preview while a capture is in progress.
        if (viewState.isTakingPicture) {
            LoadingAnimation(modifier = Modifier.matchParentSize())
        }

        CameraOverlay()

        CameraControls(
            viewState,
            onCameraButtonClicked,
            onFlashlightClicked,
            onImageButtonClicked,
            onBarcodeButtonClicked,
            onSettingsButtonClicked,
            onZoomChanged,
            modifier = null
        )
    }
}
