/*
 * Makes a binary image with a fixed global threshold: the bitmap is grayscaled through a Mat,
 * turned into an intermediate bitmap, converted back to a Mat and thresholded by OpenCV.
 */
package app.fendavio

import android.graphics.Bitmap
import app.effects.ImageEffectApplier
import app.imageconvert.createCompatible
import app.imageconvert.toBitmap
import app.imageconvert.toMat
import app.imageloader.ImageEffect
import org.opencv.imgproc.Imgproc

class SimpleThresholdEffect(imageEffectApplier: ImageEffectApplier) : ImageEffect {
    override fun getKey(): String = "SimpleThreshold"

    override fun transform(bitmap: Bitmap): Bitmap {
        val mat = bitmap.toMat()
        val grayMat = ImageEffectApplier.toGrayscale(mat)
        val grayBitmap = grayMat.toBitmap()
        mat.release()
        grayMat.release()

        val inputMat = grayBitmap.toMat()
        var outputMat = inputMat.createCompatible()

        // Pixels above 127 become 255 and all others 0; for example, 128 turns white and 127 turns
        // black.
        Imgproc.threshold(inputMat, outputMat, 127.0, 255.0, Imgproc.THRESH_BINARY)

        val outputBitmap = outputMat.toBitmap()
        inputMat.release()
        outputMat.release()
        // Both the intermediate and the input bitmap are recycled unless one of them is the
        // returned object.
        if (outputBitmap != grayBitmap) grayBitmap.recycle()
        if (outputBitmap != bitmap) bitmap.recycle()

        return outputBitmap
    }
}
