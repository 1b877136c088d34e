package app.camera.presentation;

import android.util.Size;

import app.ui.DocumentFrameDetector;

import app.detect.DocShape;

import app.camera.widget.CameraScreenUiState;

public final class ImageCaptureCallback implements A.O_2.a_2 {

    public final Size previewSize;

    public final CameraViewModel viewModel;

    public ImageCaptureCallback(CameraViewModel cameraViewModel, Size size) {
        this.viewModel = cameraViewModel;
        this.previewSize = size;
    }

    @Override
    public final void a(A.x0_2 image) {
        bc.l_2<Object>[] properties = CameraViewModel.$$delegatedProperties;
        // While a picture is being taken, detection is skipped and the stored shape is cleared to
        // null.
        DocShape docShape = this.viewModel.getCurrentState().isTakingPicture ? null : ((DocumentFrameDetector) this.viewModel.previewAnalyzer).detectShape(image, this.previewSize);
        jc.o0_2 mutableStateFlow = this.viewModel.uiState;
        // Retries until the compare-and-set applies the new state.
        while (true) {
            Object value = mutableStateFlow.getValue();
            CameraScreenUiState cameraScreenUiState = (CameraScreenUiState) value;
            // docShape is computed once before the loop, so a retry reuses it instead of running
            // detection again.
            if (mutableStateFlow.h(value, CameraScreenUiState.copy$default(cameraScreenUiState, false, false, 0.0f, docShape, null, 47))) {
                return;
            }
        }
    }
}
