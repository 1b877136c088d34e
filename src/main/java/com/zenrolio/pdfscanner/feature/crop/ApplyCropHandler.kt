/*
 * Applies the user's crop: when the crop view is ready, the four corners of the current shape are
 * checked for convexity, the state moves to CropInProgress and the image file is loaded, rotated
 * by the view model's rotation, into CropImageCallback. When rendering finishes, the callback
 * hands the bitmap to cropBitmap in the view model's scope. On error it logs the failure and
 * restores CropReady with the current area. A non-convex shape only posts a message and leaves the
 * state unchanged.
 */
package com.zenrolio.pdfscanner.feature.crop

import androidx.lifecycle.viewModelScope
import android.graphics.Bitmap
import app.imageloader.RenderCallback
import kotlinx.coroutines.launch
import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropViewUiState
import app.imageloader.DocumentRequest
import util.message.MessageWrapper

class ApplyCropHandler(private val viewModel: CropViewModel) : () -> Unit {

    override fun invoke() {
        applyCrop()
    }

    fun applyCrop() {
        val currentState = viewModel.cropStateFlow.value

        // Any other state, such as CropInProgress after an earlier tap, ignores the click, so only
        // one crop is started at a time.
        if (currentState !is CropViewUiState.CropReady) {
            return
        }

        viewModel.analytics.trackEvent("CropScreenApplyClick")
        val area = viewModel.cropShape.area
        // Corners are listed clockwise from the top left for the convexity check.
        val quad = arrayOf(
            area.topLeftPoint,
            area.topRightPoint,
            area.bottomRightPoint,
            area.bottomLeftPoint
        )

        val isValid = viewModel.cropAreaValidator.isConvex(quad.asList())

        if (!isValid) {
            val errorMessage = viewModel.stringProvider.getString(R.string.crop_area_is_not_convex)
            viewModel.sendCommand(MessageWrapper(errorMessage))
            return
        }

        val target = CropImageCallback(viewModel)

        viewModel.cropState.value = CropViewUiState.CropInProgress

        val requestBuilder = DocumentRequest.Builder().apply {
            rotationDegrees = viewModel.imageRotationDegrees
            val imagePath = checkNotNull(viewModel.imageFile)
            data(DocumentRequest.Source.FileSource(imagePath))
            destination = DocumentRequest.Destination.Callback(target)
        }

        val request = requestBuilder.build()
        viewModel.imageLoader.load(request)
    }

    /**
     * The full image, rotated upright, is cropped off the main thread; a failed load is logged
     * and the crop view shown again.
     */
    private class CropImageCallback(private val viewModel: CropViewModel) : RenderCallback {
        override fun onRendered(bitmap: Bitmap) {
            viewModel.viewModelScope.launch { cropBitmap(viewModel, bitmap) }
        }

        override fun onError(exception: Exception) {
            viewModel.logError(message = "Failed to load the image to crop", throwable = exception)
            viewModel.cropState.value = CropViewUiState.CropReady(viewModel.cropShape.area)
        }

        override fun onFinished() = Unit
    }
}
