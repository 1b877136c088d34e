/*
 * Binds the camera to a screen's lifecycle once the preview surface is known, keeping the latest
 * owner until then. Each bind replaces every earlier use case and restarts the torch and zoom
 * collectors, which copy the camera's state into the saved-state fields and into uiState. A
 * capture click sets isTakingPicture and posts a timeout on mainHandler. resetUiState clears both
 * the flag and the timeout. The analysis executor and the frame analyzer are closed together with
 * the ViewModel.
 */
package app.camera.presentation

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.camera.preview.PreviewInfo
import app.camera.widget.CameraScreenUiState
import app.core.utils.HapticFeedback
import app.dialog.BaseViewModel
import app.logging.Logger
import app.platform.DispatcherProvider
import app.platform.StringProvider
import app.remoteconfig.CropEditHost
import app.settings3.Preferences
import app.ui.CameraSoundPlayer
import app.ui.FrameDetector
import app.ui.NoOpCallback
import com.zenrolio.pdfscanner.R
import com.zenrolio.pdfscanner.commons.ui.base.events.Route
import com.zenrolio.pdfscanner.core.analytics.Analytics
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import lifecycle.state.DefaultSavedStateDelegate

/**
 * The camera screen: binds preview, capture and analysis to the screen's lifecycle, mirrors torch
 * and zoom into [uiState] and takes the picture.
 */
class CameraViewModel(
    val application: Application,
    val useCases: CameraImageUseCases,
    val previewAnalyzer: FrameDetector,
    @Suppress("unused") private val cameraCallback: NoOpCallback,
    val preferences: Preferences,
    val hapticFeedback: HapticFeedback,
    val cameraSoundPlayer: CameraSoundPlayer,
    val navigationStateHolder: CropEditHost,
    savedStateHandle: SavedStateHandle,
    private val dispatcherProvider: DispatcherProvider,
    override val logger: Logger,
    val stringProvider: StringProvider,
    override val analytics: Analytics,
) : BaseViewModel() {

    override val stringResolver: StringProvider
        get() = stringProvider

    /**
     * Every screen change goes through updateState, whose update call applies the copy atomically
     * against the current value.
     */
    val uiState = MutableStateFlow(CameraScreenUiState())

    val currentState: CameraScreenUiState
        get() = uiState.value

    /** Torch and zoom survive process death, so a rebound camera gets them back. */
    var torchOn: Boolean by DefaultSavedStateDelegate(savedStateHandle, KEY_TORCH_ON, false)
    /**
     * This is the CameraX linear zoom, kept between 0 and 1, so the default 0 is the widest view.
     */
    var linearZoom: Float by DefaultSavedStateDelegate(savedStateHandle, KEY_LINEAR_ZOOM, 0f)

    /**
     * It holds only the capture timeout, so resetUiState may drop all of its callbacks.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /** Analysis frames are handled one at a time, off the main thread. */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /** When zoom analytics were last sent. */
    var timestamp: Long = 0L

    /**
     * This stays null until a bind succeeds, so a capture click before that does nothing beyond
     * analytics.
     */
    var currentCamera: Camera? = null
    val boundCamera: Camera?
        get() = currentCamera
    var imageCapture: ImageCapture? = null

    /**
     * Only the most recent owner is kept, and it is cleared as soon as a bind starts.
     */
    private var pendingOwner: LifecycleOwner? = null

    /**
     * Both jobs are cancelled on rebind, so collectors of an older camera stop writing state.
     */
    private var torchJob: Job? = null
    private var zoomJob: Job? = null

    /** Set once the preview view is laid out; a start that waited for it runs then. */
    var previewInfo: PreviewInfo? = null
        set(value) {
            // The field is assigned first, so the start it triggers reads a non-null value.
            // Setting null only stores the owner again.
            field = value
            pendingOwner?.let { startScanModeIfReady(it) }
        }

    init {
        // Closeables added here are closed when the ViewModel is cleared.
        addCloseable(AnalyzerExecutorCloser(this))
        addCloseable(previewAnalyzer)
    }

    fun navigate(route: Route) {
        sendRoute(route)
    }

    fun updateState(block: CameraScreenUiState.() -> CameraScreenUiState) {
        uiState.update(block)
    }

    fun resetUiState() {
        mainHandler.removeCallbacksAndMessages(null)
        updateState { copy(isTakingPicture = false) }
    }

    /**
     * Binds the camera to [owner] once the preview surface is known; before that the owner is kept
     * and the binding happens when [previewInfo] arrives.
     */
    fun startScanModeIfReady(owner: LifecycleOwner) {
        val info = previewInfo
        if (info == null) {
            pendingOwner = owner
            return
        }
        pendingOwner = null
        // The provider arrives as a future, and the listener runs on the main executor.
        val providerFuture = ProcessCameraProvider.getInstance(application)
        providerFuture.addListener({
            try {
                val provider = providerFuture.get()
                val preview = Preview.Builder().build()
                preview.surfaceProvider = info.surfaceProvider
                val capture = ImageCapture.Builder()
                    .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                    .build()
                // Frames that arrive while the analyzer is busy are dropped, so it always gets the
                // newest one.
                val analysis = ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                analysis.setAnalyzer(executor, ImageCaptureCallback(this, info.size))
                // All three use cases share one viewport, so analysis and capture see the same
                // crop as the preview.
                val useCases = UseCaseGroup.Builder()
                    .setViewPort(info.viewPort)
                    .addUseCase(preview)
                    .addUseCase(capture)
                    .addUseCase(analysis)
                    .build()
                // Unbinding first lets a repeated start replace the old use cases instead of
                // adding to them.
                provider.unbindAll()
                val camera = provider.bindToLifecycle(owner, CameraSelector.DEFAULT_BACK_CAMERA, useCases)
                currentCamera = camera
                imageCapture = capture
                // Torch and zoom from before a rebind are handed back to the camera.
                CameraStateObserver(camera, this).invoke(owner)
                observeCameraInfo(camera)
            } catch (e: Exception) {
                // Any failure while binding is logged and reported with the camera-unavailable
                // message.
                logError(R.string.camera_unavailable_error_message, "Failed to bind the camera", e)
            }
        }, ContextCompat.getMainExecutor(application))
    }

    private fun observeCameraInfo(camera: Camera) {
        val cameraInfo = camera.cameraInfo
        torchJob?.cancel()
        zoomJob?.cancel()
        // A torch state of 1 counts as on. The flash unit is checked again on each emission.
        torchJob = cameraInfo.torchState.asFlow()
            .onEach { state -> torchOn = state == 1 }
            .onEach { state ->
                updateState {
                    copy(isFlashlightVisible = cameraInfo.hasFlashUnit(), isFlashlightOn = state == 1)
                }
            }
            .launchIn(viewModelScope)
        // The linear value, not a ratio, is what is stored in zoomRatio.
        zoomJob = cameraInfo.zoomState.asFlow()
            .map { it.linearZoom }
            .onEach { linearZoom = it }
            .onEach { zoom -> updateState { copy(zoomRatio = zoom) } }
            .launchIn(viewModelScope)
    }

    fun onCaptureClicked() {
        // The click is tracked before the checks, so it is counted even when no camera is bound.
        analytics.trackEvent("CameraScreenPhotoClick")
        if (boundCamera == null) return
        val capture = imageCapture ?: return
        updateState { copy(isTakingPicture = true) }
        // The result callback runs on the main thread. If it has not called resetUiState within
        // CAPTURE_TIMEOUT, the posted CameraErrorRunnable runs.
        capture.takePicture(ContextCompat.getMainExecutor(application), CameraImageCaptureCallback(this))
        mainHandler.postDelayed(CameraErrorRunnable(this), CAPTURE_TIMEOUT.inWholeMilliseconds)
        if (preferences.isCameraVibrationEnabled) {
            hapticFeedback.vibrate()
        }
        // Sound plays only when both the preference and the player allow it.
        if (preferences.isCameraSoundEnabled && cameraSoundPlayer.isAudible()) {
            cameraSoundPlayer.play()
        }
    }

    companion object {
        /**
         * This is 10 seconds, which is posted as 10000 ms.
         */
        val CAPTURE_TIMEOUT = 10.seconds
        private const val KEY_TORCH_ON = "com.zenrolio.pdfscanner.feature.camera.KEY_TORCH_ON"
        private const val KEY_LINEAR_ZOOM = "com.zenrolio.pdfscanner.feature.camera.KEY_LINEAR_ZOOM"
    }
}
