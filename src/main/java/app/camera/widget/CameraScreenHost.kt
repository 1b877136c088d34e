/*
 * The camera screen stacks, inside a black full-size box, the CameraX preview, the detected
 * document outline, the focus ring, a white shutter flash, the system bars and the controls, in
 * that order, so later children are drawn over earlier ones. The overlays and controls follow the
 * view model's collected UI state, and taps and clicks go back to the view model through handler
 * objects. The preview's surface provider, viewport and size go to the onPreviewReady callback
 * once the PreviewView is laid out. That happens either at once in the update block or from a
 * layout listener that removes itself after its first call.
 */
package app.camera.widget

import android.util.Size
import android.view.View
import androidx.camera.core.MeteringPointFactory
import androidx.camera.view.PreviewView
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.camera.presentation.CameraInfoSetter
import app.camera.presentation.CameraToolbarActions
import app.camera.presentation.CameraViewModel
import app.camera.presentation.FlashlightToggleHandler
import app.camera.presentation.TapToFocusHandler
import app.camera.presentation.ZoomInHandler
import app.camera.presentation.ZoomOutHandler
import app.camera.presentation.ZoomSliderHandler
import app.camera.preview.PreviewInfo
import app.detect.DocShape

/**
 * The camera screen: the preview at the bottom, the detected document outline and the focus ring
 * over it, the shutter flash while a picture is taken, and the controls on top.
 */
@Composable
fun CameraScreen(viewModel: CameraViewModel) {
    // collectAsState recomposes this function whenever the view model publishes a new UI state.
    val uiState by viewModel.uiState.collectAsState()
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        CameraPreview(
            onPreviewReady = remember(viewModel) { CameraInfoSetter(viewModel) },
            onFocusRequested = remember(viewModel) { TapToFocusHandler(viewModel) },
            modifier = Modifier.fillMaxSize()
        )
        // The outline and the focus ring are composed only while their state values are non-null,
        // so a null value removes them from the screen.
        uiState.docShape?.let { shape ->
            MorphingShape(shape, Modifier.fillMaxSize())
        }
        uiState.focusPoint?.let { point ->
            FocusIndicator(point, Modifier.fillMaxSize())
        }
        // Composed only while a picture is taken, so each capture flashes once.
        if (uiState.isTakingPicture) {
            FlashBox(Modifier.fillMaxSize())
        }
        SystemBars()
        // Each handler is remembered with the view model as key, so recomposition passes the same
        // instances and a different view model gets new ones.
        showCameraScreen(
            uiState = uiState,
            onCloseClickListener = remember(viewModel) { CameraToolbarActions(0, viewModel) },
            onFlashlightClickListener = remember(viewModel) { FlashlightToggleHandler(viewModel) },
            onCaptureClickListener = remember(viewModel) { { viewModel.onCaptureClicked() } },
            onZoomInClickListener = remember(viewModel) { ZoomInHandler(0, viewModel) },
            onZoomOutClickListener = remember(viewModel) { ZoomOutHandler(0, viewModel) },
            onZoomChanged = remember(viewModel) { ZoomSliderHandler(viewModel) },
        )
    }
}

/**
 * The CameraX preview view; taps focus, and the surface is reported once the view is laid out.
 */
@Composable
fun CameraPreview(
    onPreviewReady: (PreviewInfo) -> Unit,
    onFocusRequested: (MeteringPointFactory, Float, Float) -> Unit,
    modifier: Modifier,
) {
    // The factory runs once per view, while update runs on the first composition and again when
    // its captured callbacks change; each run sets a fresh touch listener, replacing the previous
    // one.
    AndroidView(
        factory = { context -> PreviewView(context) },
        modifier = modifier,
        update = { view ->
            view.setOnTouchListener(TapToFocusListener(onFocusRequested, view))
            // The surface size is only known once the view has been laid out
            if (view.isLaidOut && !view.isLayoutRequested) {
                // A view that is laid out with no pending layout request already has its final
                // width and height, so the preview can be reported right away.
                reportPreview(view, onPreviewReady)
            } else {
                view.addOnLayoutChangeListener(PreviewLayoutListener(onPreviewReady, view))
            }
        }
    )
}

private fun reportPreview(view: PreviewView, onPreviewReady: (PreviewInfo) -> Unit) {
    // When the view has no viewport yet, the call returns without reporting anything.
    val viewPort = view.viewPort ?: return
    // The size is the view's own pixel size; for example, a view of 1080 by 1920 pixels gives
    // Size(1080, 1920).
    onPreviewReady(PreviewInfo(view.surfaceProvider, viewPort, Size(view.width, view.height)))
}

/**
 * Reports the preview surface after the first layout pass, then removes itself.
 */
class PreviewLayoutListener(
    private val onPreviewReady: (PreviewInfo) -> Unit,
    private val previewView: PreviewView,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removing the listener before reporting means the preview is reported only once; later
        // layout changes, such as a rotation, do not report it again.
        previewView.removeOnLayoutChangeListener(this)
        reportPreview(previewView, onPreviewReady)
    }
}

/**
 * Outline of the detected document, in preview coordinates.
 */
@Composable
fun MorphingShape(docShape: DocShape, modifier: Modifier) {
    Canvas(modifier = modifier) {
        val path = Path().apply {
            moveTo(docShape.topLeft.x, docShape.topLeft.y)
            lineTo(docShape.topRight.x, docShape.topRight.y)
            lineTo(docShape.bottomRight.x, docShape.bottomRight.y)
            lineTo(docShape.bottomLeft.x, docShape.bottomLeft.y)
            close()
        }
        // The fill is drawn first, in the blue at 0x4D alpha, about 30 percent, and then a 2dp
        // opaque stroke of the same blue is drawn over its edge.
        drawPath(path, color = Color(0x4D2196F3))
        drawPath(path, color = Color(0xFF2196F3), style = Stroke(width = 2.dp.toPx()))
    }
}

/**
 * White overlay whose alpha runs the shutter flash once when it enters composition.
 */
@Composable
fun FlashBox(modifier: Modifier) {
    // The Animatable starts at 0, so the overlay is fully transparent until the animation changes
    // its value, and remember keeps it across recompositions.
    val alpha = remember { Animatable(0f) }
    // With the remembered alpha as its key, the effect starts once each time FlashBox enters
    // composition and is cancelled when it leaves.
    LaunchedEffect(alpha) {
        TakePictureFlashAnimation(alpha)
    }
    Box(modifier = modifier.background(Color.White.copy(alpha = alpha.value)))
}

/**
 * The round shutter button.
 */
@Composable
fun CaptureButton(enabled: Boolean, onClick: () -> Unit) {
    // Modifier order sets the geometry: after the 24dp vertical padding, the 72dp circle gets a
    // 4dp white border, and the inner 8dp padding leaves a 56dp disc that is clipped, filled and
    // made clickable.
    Box(
        modifier = Modifier
            .padding(vertical = 24.dp)
            .size(72.dp)
            .border(4.dp, Color.White, CircleShape)
            .padding(8.dp)
            .clip(CircleShape)
            .background(if (enabled) Color.White else Color.White.copy(alpha = 0.5f))
            .clickable(enabled = enabled, onClick = onClick)
    )
}
