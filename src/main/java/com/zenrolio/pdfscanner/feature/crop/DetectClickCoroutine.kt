/*
 * Runs shape detection on demand and stores the shape whatever the outcome. A document shape
 * switches the status to EXPAND; any other result tracks an event and posts a borders-not-detected
 * message. In both cases CropReady then shows the shape.
 */
package com.zenrolio.pdfscanner.feature.crop

import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropViewUiState
import util.message.MessageWrapper
import app.model.DetectStatus

suspend fun onDetectClicked(viewModel: CropViewModel) {
    val result = viewModel.detectShape()

    viewModel.cropShape = result.shape

    if (result.isDocumentShape) {
        viewModel.detectStatus = DetectStatus.EXPAND
    } else {
        viewModel.analytics.trackEvent("BordersNotDetectedToastShow")
        val errorMessage = viewModel.stringProvider.getString(R.string.borders_are_not_detected)
        viewModel.sendCommand(MessageWrapper(errorMessage))
    }

    viewModel.cropState.value = CropViewUiState.CropReady(
        cropCoords = result.shape.area
    )
}
