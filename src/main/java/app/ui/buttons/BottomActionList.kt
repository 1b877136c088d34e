/*
 * Lays out secondary actions in one row, with a top and side padding. Each action is a LabelText
 * with its icon, label and callback, and weight 1 gives every item an equal share of the width.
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
import app.ui2.LabelText

@Composable
fun BottomActionList(
    list: List<BottomSecondaryActionButton>,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .padding(top = 6.dp)
            .padding(horizontal = 16.dp)
    ) {
        list.forEachIndexed { index, action ->
            LabelText(
                text = action.text, icon = action.icon,
                modifier = Modifier.weight(1f),
                listener = action.onClick
            )
            // Gaps go only between items: for 3 items lastIndex is 2, so spacers follow indices 0
            // and 1. An empty list draws nothing.
            if (index < list.lastIndex) {
                Spacer(Modifier.width(8.dp))
            }
        }
    }
}
