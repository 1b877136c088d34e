package app.fendavio

import android.graphics.Bitmap
import app.effectapplier.ImageEffectApplier
import app.imageconvert.createCompatible
import app.imageconvert.toBitmap
import app.imageconvert.toMat
import app.imageloader.ImageEffect
import org.opencv.imgproc.Imgproc

class SimpleThresholdEffect(imageEffectApplier: ImageEffectApplier) : ImageEffect {
    override val key: String = "SimpleThreshold"

    override fun transform(bitmap: Bitmap): Bitmap {
        val mat = bitmap.toMat()
        val grayMat = ImageEffectApplier.toGrayscale(mat)
        // This intermediate bitmap is owned here and recycled below unless it is the one returned.
        val grayBitmap = grayMat.toBitmap()
        mat.l()
        grayMat.l()

        val inputMat = grayBitmap.toMat()
        var outputMat = inputMat.createCompatible()

        Imgproc.k(inputMat, outputMat)

        val outputBitmap = outputMat.toBitmap()
        inputMat.l()
        outputMat.l()
        // Both the intermediate gray bitmap and the input are recycled, each only when it is not
        // the bitmap being returned.
        if (outputBitmap != grayBitmap) grayBitmap.recycle()
        if (outputBitmap != bitmap) bitmap.recycle()

        return outputBitmap
    }
}
