package app.effects

import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc

/**
 * Shared OpenCV steps of the image effects.
 */
class ImageEffectApplier {
    companion object {
        /**
         * Returns a new single-channel gray Mat of the RGBA [mat]; the caller releases both.
         */
        fun toGrayscale(mat: Mat): Mat {
            val grayMat = Mat()
            Imgproc.cvtColor(mat, grayMat, Imgproc.COLOR_RGBA2GRAY)
            return grayMat
        }
    }
}
