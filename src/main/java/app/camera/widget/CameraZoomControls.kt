/*
 * Builds the zoom bar as a rounded, translucent row. A zoom-out icon sits on the left, a slider
 * fills the remaining width, and a zoom-in icon sits on the right. The slider shows zoomRatio
 * directly and reports each drag through onZoomChanged. The icons call their own listeners, and
 * all three controls share one enabled flag.
 */
package app.camera.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import androidx.compose.material3.Slider

@Composable
fun showZoomControls(
    enabled: Boolean,
    zoomRatio: Float,
    onZoomInClickListener: () -> Unit,
    onZoomOutClickListener: () -> Unit,
    onZoomChanged: (Float) -> Unit,
) {
    // Zoom out stays on the left and zoom in on the right, whatever the locale
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        // The 20dp padding is applied before clipping, so it acts as an outer margin. The 7dp
        // padding applied after the background acts as inner spacing.
        Row(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(SolidColor(MaterialTheme.colorScheme.surface), alpha = 0.8f)
                .padding(7.dp)
        ) {
            // Color.White goes to cameraIcon's color parameter, so it fills the button background.
            // The icon tint stays the default onSurface.
            cameraIcon(2131231128, onZoomOutClickListener, Modifier.align(Alignment.CenterVertically), enabled, Color.White)
            // weight(1f) gives the slider all the width left over after the two icons.
            zoomControls(
                zoomRatio,
                onZoomChanged,
                Modifier.weight(1f).padding(horizontal = 10.dp).align(Alignment.CenterVertically),
                enabled
            )
            cameraIcon(2131231127, onZoomInClickListener, Modifier.align(Alignment.CenterVertically), enabled, Color.White)
        }
    }
}

@Composable
fun zoomControls(zoomRatio: Float, onZoomChanged: (Float) -> Unit, modifier: Modifier, enabled: Boolean) {
    // No valueRange is passed, so the Material3 default of 0 to 1 applies. A zoomRatio of 0.5 puts
    // the thumb at the middle.
    Slider(zoomRatio, onZoomChanged, modifier, enabled)
}
