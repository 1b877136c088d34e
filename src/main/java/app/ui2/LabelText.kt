/*
 * Draws an icon stacked over a short centered caption and turns the whole column into one button
 * that calls listener. The icon is 24 dp, and both the icon and the text take the enclosing
 * content color.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A bottom-bar action: its icon over a one-line label, both in the current content color; the
 * whole label is the click target.
 */
@Composable
fun LabelText(
    text: String,
    icon: Painter,
    modifier: Modifier = Modifier,
    listener: () -> Unit,
) {
    // Reading the color once lets the icon tint and the text share the same value from the
    // Material (not Material 3) content color.
    val color = LocalContentColor.current
    // Because clickable comes before padding, the 6 dp vertical padding counts as part of the
    // touch area and the ripple.
    Column(
        modifier = modifier
            .clickable(role = Role.Button, onClick = listener)
            .padding(vertical = 6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = color,
        )
        // Puts a fixed 4 dp gap between the icon and its caption.
        Spacer(Modifier.height(4.dp))
        // maxLines 1 with an ellipsis stops a long translated label from growing the bar's height.
        Text(
            text = text,
            color = color,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
