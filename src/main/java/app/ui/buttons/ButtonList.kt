/*
 * Renders ActionItems in one padded row, drawing TextButtonPrimary for Button and
 * ColorfulTextButton for ColorfulButton. Each button gets weight 1, so the buttons split the row's
 * width equally after padding and gaps.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.ColorfulTextButton
import app.ui2.TextButtonPrimary

@Composable
fun ButtonList(
    list: List<ActionItem>,
    modifier: Modifier = Modifier
) {
    // One value sets both the outer padding and the gap between buttons, so changing it moves
    // both.
    val spacing = 16f

    Row(
        modifier = modifier.padding(spacing.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The branch depends only on the item's kind, and text and onClick are passed through
        // unchanged.
        list.forEachIndexed { index, item ->
            when (item) {
                is ActionItem.Button -> {
                    TextButtonPrimary(
                        text = item.text,
                        onClick = item.onClick,
                        modifier = Modifier.weight(1f)
                    )
                }

                is ActionItem.ColorfulButton -> {
                    ColorfulTextButton(
                        text = item.text,
                        onClick = item.onClick,
                        modifier = Modifier.weight(1f)
                    )
                }
            }

            // No spacer follows the last button, so a single button fills the row.
            if (index < list.lastIndex) {
                Spacer(Modifier.width(spacing.dp))
            }
        }
    }
}
