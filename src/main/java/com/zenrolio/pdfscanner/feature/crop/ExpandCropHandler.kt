/*
 * Handles the expand action: when the view is ready and no detection runs, it replaces the crop
 * shape with the whole-image shape of the stored bitmap. It then publishes CropReady with that
 * shape and sets the status to DETECT, the counterpart of the EXPAND status set after a detected
 * document.
 */
package com.zenrolio.pdfscanner.feature.crop

import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropViewUiState
import mappers.CropMapper
import app.model.DetectStatus

class ExpandCropHandler(private val viewModel: CropViewModel) : () -> Unit {

    override fun invoke() {
        expand()
    }

    fun expand() {
        val currentState = viewModel.cropStateFlow.value
        val isReady: Boolean = currentState is CropViewUiState.CropReady
        val isDetecting: Boolean = viewModel.isDetecting
        if (isReady && !isDetecting) {
            viewModel.analytics.trackEvent("CropScreenExpandClick")
            val detectedShape = viewModel.docShapeDetector.detectWholeImage(checkNotNull(viewModel.bitmap))
            val backShape = CropMapper.toCropArea(detectedShape)
            // The shape is marked as being in view coordinates, so onContainerReady draws this
            // area without rescaling.
            viewModel.cropShape = CropViewModel.CropShape(backShape, true)
            val newState = CropViewUiState.CropReady(
                cropCoords = viewModel.cropShape.area
            )
            viewModel.cropState.value = newState
            viewModel.detectStatus = DetectStatus.DETECT
        }
    }
}
