package app.toolbar

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.material3.LocalContentColor
import app.composables.IconActionButton

/**
 * The button is as tall as the toolbar. A width set earlier in the caller's modifier wins over the
 * width from size().
 */
@Composable
internal fun ToolbarIconButton(
    painter: Painter,
    modifier: Modifier,
    onClick: () -> Unit,
) = IconActionButton(
    onClick = onClick,
    modifier = modifier.size(ToolbarHeight),
) {
    // With a null contentDescription the icon gets no spoken label. The tint always comes from the
    // theme's primary color, which the theme provides as the content color.
    Icon(
        painter = painter,
        contentDescription = null,
        tint = LocalContentColor.current,
    )
}
