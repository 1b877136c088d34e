package app.camera.presentation

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.lifecycle.viewModelScope
import camera.save.SaveCameraImageToDiskUseCase
import app.logging.logError
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.catch

class CameraImageCaptureCallback(private val viewModel: CameraViewModel) :
    ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        viewModel.apply {
            // flatMapLatest cancels an unfinished save if another file is emitted; the whole chain
            // is cancelled with viewModelScope.
            useCases.createPhotoFileUseCase()
                .onEach {
                    /*no-op*/
                }
                .flatMapLatest { file ->
                    useCases.saveImageToDiskUseCase.execute(
                        SaveCameraImageToDiskUseCase.Params(
                            file,
                            image
                        )
                    )
                        .onEach {
                            // Navigation is told about the file for each value the save emits.
                            navigationStateHolder.onPictureSaved(file)
                        }
                        .onStart {
                            // The camera route is sent before saving starts.
                            sendRoute(CameraRoute)
                        }
                        .onCompletion {
                            // Runs on success, failure or cancellation, so the UI state is reset
                            // in every case.
                            resetUiState()
                        }
                        .catch { error ->
                            logError("Failed to take a picture", error)
                        }
                }
                .launchIn(viewModelScope)
        }
    }

    override fun onError(exception: ImageCaptureException) {
        viewModel.apply {
            resetUiState()
            logError("Failed to take a picture", exception)
        }
    }
}
