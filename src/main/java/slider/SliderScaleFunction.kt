/*
 * Maps a slider value to a pixel offset by normalising it within valueRange, clamping to 0..1 and
 * interpolating from 0 to trackWidth.
 */
package slider

import com.google.android.material.math.MathUtils

private class SliderScaleFunction(
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val trackWidth: Float
) : (Float) -> Float {
    override fun invoke(value: Float): Float {
        val range = valueRange.endInclusive - valueRange.start
        // A zero-width range gives 0 instead of dividing by zero; range 0..10 with width 200 turns
        // value 2.5 into 50, and value 15 clamps to 200.
        val fraction = if (range == 0f) 0f else (value - valueRange.start) / range
        return MathUtils.lerp(0f, trackWidth, fraction.coerceIn(0f, 1f))
    }
}
