package app.detect

import org.opencv.imgproc.Imgproc
import org.opencv.core.MatOfPoint

// Orders contours by area, largest first
class ContourAreaComparator : Comparator<MatOfPoint> {
    /**
     * c1 and c2 are swapped to reverse the natural order.
     */
    override fun compare(c1: MatOfPoint, c2: MatOfPoint) =
        compareValues(Imgproc.contourArea(c2), Imgproc.contourArea(c1))
}
