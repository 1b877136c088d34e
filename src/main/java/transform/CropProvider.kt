package transform

import app.geometry.PointQuad
import app.imageloader.ImageEffect

/**
 * Gives the image effect that cuts a quad out of an image and straightens it.
 */
interface CropProvider {
    fun create(quad: PointQuad): ImageEffect
}
