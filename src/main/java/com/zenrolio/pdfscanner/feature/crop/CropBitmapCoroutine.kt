/*
 * Crops the loaded full image on Dispatchers.Default using the stored crop shape. The result then
 * goes to submitCrop for AddPage or NewDocument and to submitEditPage for EditPage.
 */
package com.zenrolio.pdfscanner.feature.crop

import android.graphics.Bitmap
import com.zenrolio.pdfscanner.commons.ui.navigation.crop.CropMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mappers.CropMapper

suspend fun cropBitmap(viewModel: CropViewModel, bitmap: Bitmap) {
    val croppedBitmap = withContext(Dispatchers.Default) {
        val area = viewModel.cropShape.area
        val arr = arrayOf(area.topLeftPoint, area.topRightPoint, area.bottomRightPoint, area.bottomLeftPoint)
        val points = arr.asList()
        // Corners are passed clockwise from the top left; a null result from the orderer triggers
        // the whole-image fallback below.
        val orderedShape = viewModel.docCoordsOrderer.order(points)
        // Falls back to the whole image when the corners cannot be ordered
        val cropArea = if (orderedShape != null) {
            CropMapper.toCropArea(orderedShape)
        } else {
            val wholeImageShape = viewModel.docShapeDetector.detectWholeImage(checkNotNull(viewModel.bitmap))
            CropMapper.toCropArea(wholeImageShape)
        }
        val quad = CropMapper.toQuad(cropArea)
        // The transformation is built from the quad and applied to the bitmap passed in, not to
        // the stored view model bitmap.
        val transformation = viewModel.cropTransformationFactory.create(quad)
        transformation.transform(bitmap)
    }

    when (viewModel.cropMode) {
        is CropMode.AddPage, is CropMode.NewDocument -> viewModel.submitCrop(bitmap = croppedBitmap)
        is CropMode.EditPage -> viewModel.submitEditPage(bitmap = croppedBitmap)
    }
}
