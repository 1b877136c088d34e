package app.mattypes

import org.opencv.core.CvType

/**
 * Matrix types the OpenCV effects convert to.
 */
object MatTypes {
    // Adaptive thresholding works on 8-bit single-channel images only.
    val CONVERTED_TYPE: Int = CvType.CV_8UC1
}
