package app.transform

import app.imageloader.ImageEffect
import app.model.ImageFilter

/**
 * Gives the image effect that applies a filter.
 */
interface ImageTransformationFactory {
    fun create(filter: ImageFilter): ImageEffect
}
