/*
 * Turns a bitmap into a black-and-white image by adaptive thresholding: the bitmap becomes an
 * OpenCV Mat, passes through convertColor and a type conversion, is thresholded, and comes back as
 * a new bitmap, with each intermediate Mat released as soon as the next one exists.
 */
package app.fendavio

import android.graphics.Bitmap
import app.effects.ImageEffectApplier
import app.imageconvert.convertColor
import app.imageconvert.createCompatible
import app.imageconvert.toBitmap
import app.imageconvert.toMat
import app.imageloader.ImageEffect
import app.mattypes.MatTypes
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class AdaptiveThresholdEffect(imageEffectApplier: ImageEffectApplier) : ImageEffect {
    override fun getKey(): String = "AdaptiveThreshold"

    override fun transform(bitmap: Bitmap): Bitmap {
        val originalMat = bitmap.toMat()
        val grayMat = originalMat.convertColor()
        originalMat.release()
        // Convert to the matrix type the threshold operation expects
        var inputMat = Mat(grayMat.rows(), grayMat.cols(), MatTypes.CONVERTED_TYPE)
        grayMat.convertTo(inputMat, MatTypes.CONVERTED_TYPE)
        grayMat.release()
        var outputMat = inputMat.createCompatible()
        // Each pixel becomes 255 if it exceeds the Gaussian-weighted mean of its 11×11
        // neighbourhood minus 2, otherwise 0; for example, a local mean of 100 gives a cut-off of
        // 98.
        Imgproc.adaptiveThreshold(inputMat, outputMat, 255.0, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, 11, 2.0)
        inputMat.release()
        val outputBitmap = outputMat.toBitmap()
        outputMat.release()
        // The caller's bitmap is recycled unless toBitmap returned that same object, so callers
        // must not use it after transform returns.
        if (outputBitmap != bitmap) bitmap.recycle()
        return outputBitmap
    }
}
