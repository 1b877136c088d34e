package app.pages

import app.model.ImageFilter
import app.view.ViewCommand
import java.io.File

/**
 * CropFragment passes these fields to the crop view on receipt.
 */
data class LoadImage(
    val file: File,
    val rotation: Float,
    val filter: ImageFilter,
) : ViewCommand
