/*
 * Draws one tappable icon on a rounded, translucent background, and the zoom bar uses it for its
 * buttons. The click handler is wrapped in a lambda remembered against onClick, so recomposing
 * with the same handler reuses the same wrapper. When enabled is false, the box ignores taps.
 */
package app.camera.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import androidx.compose.material3.Icon
import androidx.compose.ui.res.painterResource

@Composable
fun cameraIcon(
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean,
    color: Color = MaterialTheme.colorScheme.surface.copy(alpha = 0.7f),
    tint: Color = MaterialTheme.colorScheme.onSurface,
) {
    // Modifier order matters here. Clipping before the background rounds the fill, and putting
    // clickable before the 8dp padding makes the padding part of the tap area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .background(color)
            .clickable(enabled = enabled, onClick = remember(onClick) { { onClick() } })
            .padding(8.dp)
    ) {
        Icon(painterResource(icon), null, tint = tint)
    }
}
