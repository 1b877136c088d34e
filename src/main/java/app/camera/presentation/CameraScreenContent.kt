/*
 * Connects the camera view model to the stateless camera UI. The view state is collected as
 * Compose state, and each preview or user event is passed to the view model as a method reference.
 * A separate toolbar composable renders a close icon.
 */
package app.camera.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.toolbar.ToolbarLambdas
import app.ui.toolbar.ToolbarIcon
import app.ui.toolbar.TopBar
import com.zenrolio.pdfscanner.R
import com.zenrolio.pdfscanner.feature.settings.widget.toolbar.Toolbar

@Composable
internal fun CameraScreenContent(vm: CameraViewModel) {
    // Recomposes each time the view model's viewState stream emits; the delegate always reads the
    // latest value.
    val viewState by vm.viewState.collectAsState()
    CameraContent(
        viewState = viewState,
        onPreviewReady = vm::onPreviewReady,
        onFocusRequested = vm::onFocusRequested,
        onCameraButtonClicked = vm::onCameraButtonClicked,
        onFlashlightClicked = vm::onFlashlightClicked,
        onImageButtonClicked = vm::onImageButtonClicked,
        onBarcodeButtonClicked = vm::onBarcodeButtonClicked,
        onSettingsButtonClicked = vm::onSettingsButtonClicked,
        onZoomChanged = vm::onZoomChanged
    )
}

// Bar content of [Toolbar]: a close icon that triggers the toolbar's back listener.
@Composable
internal fun ToolbarContent(toolbar: Toolbar) {
    TopBar(
        icon = ToolbarIcon(R.drawable.ic_close_outline),
        onIconClick = toolbar.onBackClickListener,
        content = ToolbarLambdas.content
    )
}
