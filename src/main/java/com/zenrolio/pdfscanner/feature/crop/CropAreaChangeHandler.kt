/*
 * Receives crop areas edited in the view and scales their corners from container to bitmap
 * coordinates using the stored ImageFitter sizes. The result is saved as the view model's crop
 * shape, flagged as not in view coordinates, so onContainerReady scales it back for drawing and
 * cropBitmap reads it against the image.
 */
package com.zenrolio.pdfscanner.feature.crop

import android.graphics.PointF
import com.zenrolio.pdfscanner.feature.crop.mapping.CropAreaParcelable
import app.geometry.ImageFitter
import mappers.CropMapper

class CropAreaChangeHandler(private val viewModel: CropViewModel) : (CropAreaParcelable) -> Unit {

    override fun invoke(area: CropAreaParcelable) {
        updateCropArea(area)
    }

    fun updateCropArea(area: CropAreaParcelable) {
        val sizes = viewModel.cropAreaSizes

        val bitmapSize = sizes.bitmapSize
        // This is the inverse of the drawing scale: a bitmap width of 2000 over a container width
        // of 1000 gives 2, so a corner at x 150 maps to 300.
        val scaleX = bitmapSize.width.toFloat() / sizes.containerSize.width
        val scaleY = bitmapSize.height.toFloat() / sizes.containerSize.height

        val quad = CropMapper.toQuad(area)

        // Maps the corners from container coordinates back to bitmap coordinates
        val invert = listOf(quad.topLeft, quad.topRight, quad.bottomRight, quad.bottomLeft).map { point ->

            PointF(
                ImageFitter.roundDown(point.x * scaleX),
                ImageFitter.roundDown(point.y * scaleY)
            )
        }
        val quadToBackMapper = ImageFitter.createQuad(invert)
        val createQuad =
            CropAreaParcelable(
                quadToBackMapper.topLeft,
                quadToBackMapper.topRight,
                quadToBackMapper.bottomLeft,
                quadToBackMapper.bottomRight
            )
        viewModel.cropShape = CropViewModel.CropShape(createQuad, false)
    }
}
