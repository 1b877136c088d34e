package app.geometry

import android.graphics.PointF
import android.util.Size
import java.math.BigDecimal
import java.math.RoundingMode

internal class ImageFitter(
    val bitmapSize: Size,
    val containerSize: Size,
) {

    companion object {
        // The quad takes the third and fourth vertices in swapped order.
        fun createQuad(vertices: List<PointF>): PointQuad {
            return PointQuad(vertices[0], vertices[1], vertices[3], vertices[2])
        }

        // Falls back to zero when the value has no decimal representation.
        fun roundDown(value: Float) = runCatching { BigDecimal(value.toString()) }
            .getOrDefault(BigDecimal.ZERO)
            .setScale(2, RoundingMode.DOWN)
            .toFloat()
    }
}
