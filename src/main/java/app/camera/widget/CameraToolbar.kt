/*
 * Lays out a full-width padded row with the close button at the start and, only when a flashlight
 * exists, a flashlight toggle at the far end. The caller supplies every state flag, and both
 * clicks go back through the two listener lambdas.
 */
package app.camera.widget

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CameraToolbar(
    flashOn: Boolean,
    isFlashlightOn: Boolean,
    isFlashlightAvailable: Boolean,
    onCloseClickListener: () -> Unit,
    onFlashlightClickListener: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Close button
        cameraIcon(
            icon = 2131231023,
            onClick = onCloseClickListener,
            enabled = flashOn,
        )
        if (isFlashlightAvailable) {
            // The weighted spacer takes all width left over, which pushes the toggle to the end of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
            AnimatedIconTint(isFlashlightOn, flashOn, onFlashlightClickListener)
        }
    }
}
