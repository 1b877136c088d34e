/*
 * Prepares the crop view once its container has a size. On the first bitmap in NewDocument or
 * AddPage mode a shape is detected and the status set to EXPAND or DETECT. Then the image's
 * upright size and the container size are stored in an ImageFitter. A shape already in view
 * coordinates is drawn as it is; otherwise its corners are scaled from bitmap to container
 * coordinates before CropReady is published. CropAreaChangeHandler performs the reverse mapping.
 */
package com.zenrolio.pdfscanner.feature.crop

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Size
import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode
import com.zenrolio.pdfscanner.feature.crop.mapping.CropAreaParcelable
import com.zenrolio.pdfscanner.feature.crop.widget.crop.CropViewUiState
import app.geometry.ImageFitter
import mappers.CropMapper
import app.model.DetectStatus

suspend fun onContainerReady(viewModel: CropViewModel, bitmap: Bitmap, containerSize: Size) {
    // Only the first call detects a shape; later calls keep the current shape and only rescale it.
    val isFirstTime = viewModel.bitmap == null
    viewModel.bitmap = bitmap

    if (isFirstTime) {
        val mode = viewModel.cropMode
        if (mode is CropMode.NewDocument || mode is CropMode.AddPage) {
            val result = viewModel.detectShape()
            viewModel.cropShape = result.shape
            viewModel.detectStatus = if (result.isDocumentShape) DetectStatus.EXPAND else DetectStatus.DETECT
        }
    }

    // The size comes from the image file, not from the passed bitmap; for example, 3000x4000 with
    // a rotation of 90 becomes 4000x3000, while 180 keeps it unchanged.
    val decodedSize = checkNotNull(viewModel.bitmapSizeDecoder.load(checkNotNull(viewModel.imageFile)))
    val bitmapSize = Size(decodedSize.width, decodedSize.height)
    val rotation = viewModel.imageRotationDegrees
    // A quarter turn swaps the width and height of the image
    val isRotated = rotation == -90.0f || rotation == 90.0f ||
                    rotation == -270.0f || rotation == 270.0f

    val finalSize = if (isRotated) {
        Size(bitmapSize.height, bitmapSize.width)
    } else {
        bitmapSize
    }

    viewModel.cropAreaSizes = ImageFitter(finalSize, containerSize)

    val shapeToDraw = if (viewModel.cropShape.inViewCoords) {
        viewModel.cropShape.area
    } else {
        val sizes = viewModel.cropAreaSizes

        // The scale is taken per axis: a container width of 1000 over a bitmap width of 2000 gives
        // 0.5, so a corner at x 301 becomes 150.5 before ImageFitter.roundDown.
        val x = sizes.containerSize.width.toFloat() / sizes.bitmapSize.width
        val y = sizes.containerSize.height.toFloat() / sizes.bitmapSize.height

        val srcRect = CropMapper.toQuad(viewModel.cropShape.area)
        val orderedPoints = listOf(srcRect.topLeft, srcRect.topRight, srcRect.bottomRight, srcRect.bottomLeft)

        val scaledAndRoundedPoints = orderedPoints.map { point ->
            val scaledX = point.x * x
            val scaledY = point.y * y

            PointF(
                ImageFitter.roundDown(scaledX),
                ImageFitter.roundDown(scaledY)
            )
        }
        val fittedQuad = ImageFitter.createQuad(scaledAndRoundedPoints)

        CropAreaParcelable(
            fittedQuad.topLeft,
            fittedQuad.topRight,
            fittedQuad.bottomLeft,
            fittedQuad.bottomRight
        )
    }

    viewModel.cropState.value = CropViewUiState.CropReady(shapeToDraw)
}
