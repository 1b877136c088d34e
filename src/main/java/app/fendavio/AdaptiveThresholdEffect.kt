package app.fendavio

import android.graphics.Bitmap
import app.effectapplier.ImageEffectApplier
import app.imageconvert.convertColor
import app.imageconvert.createCompatible
import app.imageconvert.toBitmap
import app.imageconvert.toMat
import app.imageloader.ImageEffect
import app.mattypes.MatTypes
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

class AdaptiveThresholdEffect(imageEffectApplier: ImageEffectApplier) : ImageEffect {
    override val key: String = "AdaptiveThreshold"

    override fun transform(bitmap: Bitmap): Bitmap {
        val originalMat = bitmap.toMat()
        val grayMat = originalMat.convertColor()
        originalMat.l()
        // Convert to the matrix type the threshold operation expects
        var inputMat = Mat(grayMat.m(), grayMat.c(), MatTypes.CONVERTED_TYPE)
        grayMat.a(inputMat, MatTypes.CONVERTED_TYPE)
        grayMat.l()
        var outputMat = inputMat.createCompatible()
        Imgproc.c(inputMat, outputMat)
        inputMat.l()
        val outputBitmap = outputMat.toBitmap()
        outputMat.l()
        // The output can be the input bitmap itself, so the input is recycled only when a
        // different bitmap comes back; otherwise the returned bitmap would already be recycled.
        if (outputBitmap != bitmap) bitmap.recycle()
        return outputBitmap
    }
}
