package app.detect

import org.opencv.imgproc.Imgproc
import zd.c_2

// Orders contours by area, largest first
class ContourAreaComparator : Comparator<c_2> {
    /**
     * c1 and c2 are swapped to reverse the natural order.
     */
    override fun compare(c1: c_2, c2: c_2) =
        compareValues(Imgproc.f(c2), Imgproc.f(c1))
}
