/*
 * Draws a horizontal slider track on a Canvas whose height is trackHeight, handing all painting to
 * a SliderTicksDrawer built from the colours, enabled flag, fraction and tick fractions. The tick
 * colours default to the opposite track colour, so ticks contrast with the segment beneath them.
 */
package slider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@Composable
public fun SliderTrack(
    modifier: Modifier,
    fraction: Float,
    interactionSource: MutableInteractionSource,
    tickFractions: List<Float>,
    enabled: Boolean,
    inactiveTrackColor: Color = Color(0xFFD3B4F7),
    activeTrackColor: Color = Color(0xFF7000F8),
    inactiveTickColor: Color = activeTrackColor,
    activeTickColor: Color = inactiveTrackColor,
    trackHeight: Dp = 4.dp,
) {
    // The draw lambda is remembered on every input it captures, so a new SliderTicksDrawer is
    // built only when one of those inputs changes.
    Canvas(
        modifier = modifier.height(trackHeight),
        onDraw = remember(
            inactiveTrackColor,
            enabled,
            fraction,
            activeTrackColor,
            tickFractions,
            inactiveTickColor,
            activeTickColor,
        ) {
            SliderTicksDrawer(
                inactiveTrackColor,
                enabled,
                fraction,
                activeTrackColor,
                tickFractions,
                inactiveTickColor,
                activeTickColor,
            )
        },
    )
}

public val DefaultSize: DpSize = DpSize(20.dp, 20.dp)
