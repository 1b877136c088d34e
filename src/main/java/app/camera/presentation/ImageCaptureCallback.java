/*
 * Frame analyzer that runs document detection on each camera frame at the stored preview size and
 * publishes the detected shape, or null, into the view model's uiState. It checks isTakingPicture
 * in the view model's current state first, so frames that arrive during capture are not analyzed.
 */
package app.camera.presentation;

import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import app.callbacks.CameraFrame;

import app.detect.DocShape;

import app.camera.widget.CameraScreenUiState;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class ImageCaptureCallback implements ImageAnalysis.Analyzer {

    public final Size previewSize;

    public final CameraViewModel viewModel;

    public ImageCaptureCallback(CameraViewModel cameraViewModel, Size size) {
        this.viewModel = cameraViewModel;
        this.previewSize = size;
    }

    @Override
    public final void analyze(ImageProxy image) {
        // While a picture is being taken, detection is skipped (the frame is only closed) and the
        // stored shape is cleared to null.
        DocShape docShape;
        if (this.viewModel.getCurrentState().isTakingPicture) {
            // Closing releases the frame so ImageAnalysis can deliver the next one.
            image.close();
            docShape = null;
        } else {
            docShape = this.viewModel.getPreviewAnalyzer().detectDocument(new CameraFrame(image), this.previewSize);
        }
        MutableStateFlow<CameraScreenUiState> mutableStateFlow = this.viewModel.getUiState();
        // Retries until the compare-and-set applies the new state.
        while (true) {
            CameraScreenUiState cameraScreenUiState = mutableStateFlow.getValue();
            // Only the shape is replaced; every other field is copied from the state just read, so
            // a retry after a lost race keeps fields that another writer changed.
            if (mutableStateFlow.compareAndSet(cameraScreenUiState, cameraScreenUiState.copy(cameraScreenUiState.isTakingPicture, cameraScreenUiState.isFlashlightVisible, cameraScreenUiState.isFlashlightOn, cameraScreenUiState.zoomRatio, docShape, cameraScreenUiState.focusPoint))) {
                return;
            }
        }
    }
}
