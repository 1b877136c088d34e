package app.detect

import android.graphics.PointF

/**
 * Names four corner points by position; null when they do not form one corner per quadrant.
 */
interface DocCoordsOrderer {
    fun order(points: List<PointF>): DocShape?
}
