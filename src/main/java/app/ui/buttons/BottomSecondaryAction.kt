/*
 * One BottomActionList entry: label, icon painter and click callback.
 */
package app.ui.buttons

import androidx.compose.ui.graphics.painter.Painter

data class BottomSecondaryActionButton(
    val text: String,
    val icon: Painter,
    val onClick: () -> Unit
)
