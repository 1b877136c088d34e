package app.converter

import android.graphics.PointF

/**
 * Stores a point as "x,y" text in the database.
 */
class PointConverter {
    fun pointToString(point: PointF): String = "${point.x},${point.y}"

    fun fromString(value: String): PointF {
        val parts = value.split(',')
        return PointF(parts[0].toFloat(), parts[1].toFloat())
    }
}
