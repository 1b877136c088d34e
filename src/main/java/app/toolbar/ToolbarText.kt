/*
 * Shows text on a single line, centred, and cut off with an ellipsis when it does not fit the
 * width it gets.
 */
package app.toolbar

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller's modifier gets 12.dp of padding added on each side, and fontSize defaults to 20.sp.
 * The current text style is copied with only its alignment changed to centre.
 */
@Composable
internal fun ToolbarText(
    text: String,
    modifier: Modifier = Modifier,
    fontSize: TextUnit = 20.sp,
) = Text(
    text = text,
    modifier = modifier
        .padding(
            horizontal = 12.dp,
        ),
    fontSize = fontSize,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    style = LocalTextStyle.current.copy(textAlign = TextAlign.Center),
)
