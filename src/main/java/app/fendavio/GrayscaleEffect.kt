/*
 * Converts a bitmap to grayscale by way of an OpenCV Mat, using ImageEffectApplier.toGrayscale,
 * and returns a new bitmap after freeing both Mats.
 */
package app.fendavio

import android.graphics.Bitmap
import app.effects.ImageEffectApplier
import app.imageconvert.toBitmap
import app.imageconvert.toMat
import app.imageloader.ImageEffect

class GrayscaleEffect(imageEffectApplier: ImageEffectApplier) : ImageEffect {
    override fun getKey(): String = "Grayscale"

    override fun transform(bitmap: Bitmap): Bitmap {
        val mat = bitmap.toMat()
        val grayMat = ImageEffectApplier.toGrayscale(mat)
        val outputBitmap = grayMat.toBitmap()
        mat.release()
        grayMat.release()
        // Recycles the caller's bitmap unless toBitmap handed back that same object.
        if (outputBitmap != bitmap) bitmap.recycle()
        return outputBitmap
    }
}
