/*
 * Sorts an unordered list of points into the four corners of a document by comparing each point
 * with their centroid. Each point is placed in a quadrant around the centre, and a later point in
 * the same quadrant replaces an earlier one. The result is null whenever any quadrant receives no
 * point.
 */
package app.detect

import android.graphics.PointF

class DocCoordsOrdererImpl : DocCoordsOrderer {
    override fun order(points: List<PointF>): DocShape? {
        val center = PointF()
        val size = points.size
        for (point in points) {
            // Dividing before summing gives the mean directly; with an empty list the loop never
            // runs, so every corner stays unset and null is returned.
            center.x += point.x / size
            center.y += point.y / size
        }

        var topLeft = unsetPoint
        var topRight = unsetPoint
        var bottomLeft = unsetPoint
        var bottomRight = unsetPoint
        for (point in points) {
            // The comparisons are strict, so a point lying exactly on the centre's x or y line
            // fills no corner.
            if (point.x < center.x && point.y < center.y) topLeft = point
            if (point.x > center.x && point.y < center.y) topRight = point
            if (point.x < center.x && point.y > center.y) bottomLeft = point
            if (point.x > center.x && point.y > center.y) bottomRight = point
        }

        return if (topLeft == unsetPoint || topRight == unsetPoint || bottomLeft == unsetPoint || bottomRight == unsetPoint) null
        else DocShape(topLeft, topRight, bottomLeft, bottomRight)
    }
    companion object {
        // Some point not corresponding to any of corners
        private val unsetPoint = PointF(-1f, -1f)
    }
}
