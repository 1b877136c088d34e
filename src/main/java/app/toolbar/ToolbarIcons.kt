package app.toolbar

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.composables.IconButtonBorderlessRipple
import app.theme.LocalColorHolder

/**
 * The button is as tall as the toolbar. A width set earlier in the caller's modifier wins over the
 * width from size().
 */
@Composable
internal fun ToolbarIconButton(
    painter: Painter,
    modifier: Modifier,
    onClick: () -> Unit,
) = IconButtonBorderlessRipple(
    onClick = onClick,
    modifier = modifier.size(ToolbarHeight),
    null,
) {
    // With a null contentDescription the icon gets no spoken label. The tint always comes from the
    // theme's primary color.
    Icon(
        painter = painter,
        contentDescription = null,
        tint = LocalColorHolder.current.primaryColor,
    )
}
