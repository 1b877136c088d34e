/*
 * One function object serves two separate callbacks, chosen by which constructor built it: the
 * animation constructor sets mode 0 and invoke then expects a DrawScope, while the range
 * constructor sets mode 1 and invoke expects a Float. The fields hold the constructor arguments
 * untyped and invoke casts them back, so an argument of the wrong type for the mode fails with a
 * ClassCastException.
 */
package app.camera.widget

import android.graphics.PointF
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * Shared callback: mode 0 draws an animated stroked circle on a [DrawScope],
 * mode 1 clamps a float into a range and reports whether it changed.
 */
class DispatchLambda : (Any?) -> Any {
    /**
     * Picks the branch in invoke: 0 draws, 1 and any other value clamp.
     */
    private val mode: Int
    private val firstArg: Any
    private val secondArg: Any
    private val floatArg: Float
    private val lastArg: Any

    constructor(range: ClosedFloatingPointRange<Float>, items: List<*>, current: Float, onChange: (Float) -> Unit) {
        mode = 1
        firstArg = range
        secondArg = items
        floatArg = current
        lastArg = onChange
    }

    constructor(alpha: Animatable<Float, AnimationVector1D>, radius: Float, scale: Animatable<Float, AnimationVector1D>, center: PointF) {
        mode = 0
        firstArg = alpha
        floatArg = radius
        secondArg = scale
        lastArg = center
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        val lastArg = this.lastArg
        val floatArg = this.floatArg
        val firstArg = this.firstArg
        when (mode) {
            0 -> {
                val drawScope = arg as DrawScope
                with(drawScope) {
                    val color = Color.White.copy(alpha = ((firstArg as Animatable<*, *>).value as Number).toFloat())
                    val radiusPx = floatArg.dp.toPx()
                    // The pixel radius is the scale animation's value times the base radius
                    // converted from dp; for example, radius 30 at density 2 gives 60 px, and a
                    // scale of 0.5 then draws a 30 px circle.
                    val radius = ((secondArg as Animatable<*, *>).value as Number).toFloat() * radiusPx
                    val point = lastArg as PointF
                    drawCircle(
                        color = color,
                        radius = radius,
                        center = Offset(point.x, point.y),
                        style = Stroke(width = 2.dp.toPx())
                    )
                }
                return Unit
            }
            else -> {
                val value = arg as Float
                val range = firstArg as ClosedFloatingPointRange<Float>
                val coerced = value.coerceIn(range.start, range.endInclusive)
                val changed: Boolean
                // The callback fires only when the clamped value differs from the stored one: with
                // range 0..1 and current 0.5, input 1.4 becomes 1.0, calls onChange(1.0) and
                // returns true, while input 0.5 returns false without a call.
                if (coerced == floatArg) {
                    changed = false
                } else {
                    (lastArg as (Float) -> Unit).invoke(coerced)
                    changed = true
                }
                return changed
            }
        }
    }
}
