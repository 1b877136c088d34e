/*
 * Paints a slider track into a DrawScope as three layers, in this order: the full-width inactive
 * line, then the active line from the start edge to fraction, then round tick points. Start and
 * end swap in right-to-left layouts, so the active segment grows from the right. Every layer uses
 * the canvas height as its stroke width and drops to 0.6 alpha when disabled.
 */
package slider

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.lerp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PointMode
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection

internal class SliderTicksDrawer(
    private val inactiveTrackColor: Color,
    private val enabled: Boolean,
    private val fraction: Float,
    private val activeTrackColor: Color,
    private val tickFractions: List<Float>,
    private val inactiveTickColor: Color,
    private val activeTickColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // Calculate the start and end offsets based on the layout direction
        val isRtl = drawScope.layoutDirection == LayoutDirection.Rtl
        // Both endpoints sit on the vertical centre, so a stroke as thick as the canvas covers its
        // full height.
        val left = Offset(0f, drawScope.center.y)
        val right = Offset(drawScope.size.width, drawScope.center.y)
        val start = if (isRtl) right else left
        val end = if (isRtl) left else right

        // Draw the inactive track across the whole width
        drawScope.drawLine(
            color = inactiveTrackColor,
            start = start,
            end = end,
            strokeWidth = drawScope.size.height,
            cap = StrokeCap.Round,
            alpha = if (enabled) 1f else 0.6f,
        )

        // Draw the active track (from start to the current fraction)
        val activeEnd = Offset(start.x + (end.x - start.x) * fraction, drawScope.center.y)
        // activeEnd interpolates along the signed start-to-end span: with width 300 and fraction
        // 0.4, x is 120 in left-to-right layouts and 300 - 120 = 180 in right-to-left ones.
        val activeStart = Offset(start.x, drawScope.center.y)
        drawScope.drawLine(
            color = activeTrackColor,
            start = activeStart,
            end = activeEnd,
            strokeWidth = drawScope.size.height,
            cap = StrokeCap.Round,
            alpha = if (enabled) 1f else 0.6f,
        )

        // Draw tick marks; ticks past the current fraction use the inactive tick color
        if (tickFractions.isNotEmpty()) {
            // Ticks split into at most two groups by whether they lie strictly beyond fraction, so
            // a tick exactly at fraction counts as reached; each group is drawn in a single
            // drawPoints call.
            tickFractions.groupBy { it > fraction }.forEach { (outsideFraction, list) ->
                val points = list.map { Offset(lerp(start, end, it).x, drawScope.center.y) }
                // Only the x of each interpolated offset is kept; round caps at track height make
                // each point a dot as wide as the track is tall.
                drawScope.drawPoints(
                    points = points,
                    pointMode = PointMode.Points,
                    color = if (outsideFraction) inactiveTickColor else activeTickColor,
                    strokeWidth = drawScope.size.height,
                    cap = StrokeCap.Round,
                    alpha = if (enabled) 1f else 0.6f,
                )
            }
        }
    }
}
