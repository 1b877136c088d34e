/*
 * create pairs each quad with a fresh corrector from the provider inside a private ImageEffect.
 * The effect's transform warps the given bitmap to that quad.
 */
package app.crop

import transform.CropProvider

import android.graphics.Bitmap
import app.geometry.PointQuad
import app.imageloader.ImageEffect
import app.perspective.PerspectiveCorrector
import javax.inject.Provider

/**
 * Crops with a new perspective corrector for each quad.
 */
class CropProviderHolder(
    private val perspectiveCorrector: Provider<out PerspectiveCorrector>,
) : CropProvider {

    override fun create(quad: PointQuad): ImageEffect = PerspectiveCropEffect(perspectiveCorrector.get(), quad)

    private class PerspectiveCropEffect(
        private val corrector: PerspectiveCorrector,
        private val quad: PointQuad,
    ) : ImageEffect {
        // The key embeds the quad's text form, so effects for different quads get different keys.
        override fun getKey(): String = "PerspectiveCrop$quad"

        // Corners are passed in the order topLeft, topRight, bottomLeft, bottomRight.
        override fun transform(bitmap: Bitmap): Bitmap = corrector.warp(
            bitmap,
            PerspectiveCorrector.SourceShapeCoords(quad.topLeft, quad.topRight, quad.bottomLeft, quad.bottomRight),
        )
    }
}
