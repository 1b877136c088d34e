/*
 * Draws a white ring at the tapped point that fades in, holds briefly, then shrinks and fades out
 * together. Both animations are keyed on the point, so each new PointF restarts the sequence from
 * full size and zero opacity.
 */
package app.camera.widget

import android.graphics.PointF
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun FocusIndicator(point: PointF, modifier: Modifier) {
    // Diameter at scale 1, so the radius runs from 23 dp down to 0.
    val size = 46.dp
    val scale = remember(point) { Animatable(1f) }
    val alpha = remember(point) { Animatable(0f) }
    // Fade-in takes 300 ms and the ring then holds for 100 ms. The 250 ms fade-out runs in a child
    // coroutine at the same time as the 300 ms shrink, so the whole sequence ends after about 700
    // ms.
    LaunchedEffect(point) {
        alpha.animateTo(1f, tween(300))
        delay(100)
        launch {
            alpha.animateTo(0f, tween(250))
        }
        scale.animateTo(0f, tween(durationMillis = 300, easing = FastOutSlowInEasing))
    }
    // The point is used as a pixel Offset as it stands, so it must be in this canvas's pixel
    // coordinates.
    Canvas(modifier = modifier) {
        // Ring centred on the tapped point, shrinking with scale and fading with alpha
        drawCircle(
            color = Color.White,
            radius = size.toPx() / 2 * scale.value,
            center = Offset(point.x, point.y),
            alpha = alpha.value,
            style = Stroke(width = 2.dp.toPx()),
        )
    }
}
