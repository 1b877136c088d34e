/*
 * Checks that four crop corners, taken in list order, form a convex quadrilateral. It compares the
 * signs of triangle orientations to require paired corners on the same side of the edges between
 * them. The check also requires the corner orderer to return a result.
 */
package app.perspective

import android.graphics.PointF
import app.detect.DocCoordsOrderer
import app.detect.DocCoordsOrdererImpl

class ConvexQuadChecker(private val docCoordsOrderer: DocCoordsOrderer) : CropAreaValidator {
    private companion object {
        // Orientation of the triangle (first, second, third); zero when the points are collinear
        fun cross(first: PointF, second: PointF, third: PointF): Float {
            return (second.y - first.y) * (third.x - first.x) -
                    (second.x - first.x) * (third.y - first.y)
        }
    }

    /**
     * Eight-slot scratch buffer created on first use and overwritten by every call.
     */
    private val crossProducts = lazy { floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f) }

    override fun invoke(coords: List<PointF>): Boolean = coords.run {
        // Anything but four corners is rejected outright.
        if (coords.size != 4) return false

        val a = coords[0]
        val b = coords[1]
        val c = coords[2]
        val d = coords[3]

        val crossProducts = crossProducts.value
        // Each pair of slots holds the sides of the two remaining corners relative to edges ab,
        // bc, cd, da in turn.
        crossProducts[0] = cross(a, b, c)
        crossProducts[1] = cross(a, b, d)
        crossProducts[2] = cross(b, c, d)
        crossProducts[3] = cross(b, c, a)
        crossProducts[4] = cross(c, d, a)
        crossProducts[5] = cross(c, d, b)
        crossProducts[6] = cross(d, a, b)
        crossProducts[7] = cross(d, a, c)

        // Collinear triples or NaN coordinates leave no usable sign, so the quad is rejected.
        if (crossProducts.any { it == 0f || it.isNaN() }) return false

        // For the square (0,0),(1,0),(1,1),(0,1), cross(a,b,c) and cross(a,b,d) are both -1, so
        // the first pair matches.
        Math.signum(crossProducts[0]) == Math.signum(crossProducts[1]) &&
                Math.signum(crossProducts[2]) == Math.signum(crossProducts[3]) &&
                Math.signum(crossProducts[3]) == Math.signum(crossProducts[4]) &&
                Math.signum(crossProducts[4]) == Math.signum(crossProducts[5]) &&
                (docCoordsOrderer as DocCoordsOrdererImpl).order(coords) != null
    }
}
