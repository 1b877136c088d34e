/*
 * Turns a CameraX capture result into a saved file and a forward navigation on the view model. On
 * success it creates a file, then saves the ImageProxy into it through flatMapLatest, and the flow
 * is collected in viewModelScope. Failures reset UI state and log an error.
 */
package app.camera.presentation

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.lifecycle.viewModelScope
import camera.save.SaveCameraImageToDiskUseCase
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.catch

class CameraImageCaptureCallback(private val viewModel: CameraViewModel) :
    ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        viewModel.apply {
            // flatMapLatest cancels an unfinished save if file creation emits another file.
            useCases.createCameraImageFileUseCase.execute(Unit)
                .onEach {
                    /*no-op*/
                }
                .flatMapLatest { file ->
                    useCases.saveCameraImageToDiskUseCase.execute(
                        SaveCameraImageToDiskUseCase.Params(
                            file,
                            image
                        )
                    )
                        .onEach {
                            // Navigation is told about the file for each value the save emits,
                            // then the screen goes on to the next one.
                            navigationStateHolder.setFile(file)
                            sendRoute(ForwardRoute)
                        }
                        .onCompletion {
                            // onCompletion runs whether the save finishes, fails or is cancelled,
                            // so the UI state is always reset after a save.
                            resetUiState()
                        }
                        .catch { error ->
                            logError(message = "Failed to take a picture", throwable = error)
                        }
                }
                .catch { error ->
                    resetUiState()
                    // Only errors from file creation reach here, because the inner catch already
                    // handles save errors.
                    logError(message = "Failed to take a picture", throwable = error)
                }
                .launchIn(viewModelScope)
        }
    }

    override fun onError(exception: ImageCaptureException) {
        viewModel.apply {
            resetUiState()
            // Capture failed before any image existed, so no file was created.
            logError(message = "Failed to take a picture", throwable = exception)
        }
    }
}
