package com.zenrolio.pdfscanner.feature.crop

import callbacks.ReceiverFunction
import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropViewUiState
import app.imageloader.CallbackTarget
import app.imageloader.DocumentRequest
import util.message.MessageWrapper
import app.pages.PageActionFunction

class ApplyCropHandler(private val viewModel: CropViewModel) : () -> Unit {

    override fun invoke() {
        applyCrop()
    }

    fun applyCrop() {
        val currentState = viewModel.cropStateFlow.value

        // Only a ready crop can be applied, so taps are ignored while a crop is in progress.
        if (currentState !is CropViewUiState.CropReady) {
            return
        }

        viewModel.analytics.trackSimpleEvent("CropScreenApplyClick")
        val area = viewModel.cropShape.area
        // Corners go clockwise from top-left, in drawing order for the convexity check.
        val quad = arrayOf(
            area.topLeftPoint,
            area.topRightPoint,
            area.bottomRightPoint,
            area.bottomLeftPoint
        )

        val isValid = viewModel.cropAreaValidator.isConvex(quad.asList())

        // A non-convex area is reported to the user and no image is loaded.
        if (!isValid) {
            val errorMessage = viewModel.stringProvider.getString(R.string.crop_area_is_not_convex)
            viewModel.sendCommand(MessageWrapper(errorMessage))
            return
        }

        val onSuccess = PageActionFunction(viewModel, 0)
        val onError = ReceiverFunction(viewModel, 1)

        val target = CallbackTarget(
            onSuccess = onSuccess,
            onError = onError
        )

        // Set before enqueueing, so repeated taps fail the CropReady check above.
        viewModel.cropState.value = CropViewUiState.CropInProgress

        val requestBuilder = DocumentRequest.Builder().apply {
            rotationDegrees = viewModel.fileRotationDegree
            // Throws IllegalStateException if no image path has been set.
            val imagePath = checkNotNull(viewModel.imagePath)
            data(DocumentRequest.Source.FileSource(imagePath))
            listener = DocumentRequest.Listener.Callback(target)
        }

        val request = requestBuilder.build()
        viewModel.imageLoader.enqueue(request)
    }
}
