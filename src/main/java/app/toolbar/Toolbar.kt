package app.toolbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Toolbar.
 *
 * Is build from an optional left button, the [content] and up to 3 optional right buttons.
 * A button is shown only if its icon in [buttons] is set (not 0).
 * If [hasCenterContent] is not set, [content] fills the space between the buttons.
 * If [hasCenterContent] is set, [content] is centered over the whole width of the toolbar.
 *
 * @param modifier Global [Modifier]
 * @param buttons icons of the possible buttons.
 * @param hasCenterContent if [content] is centered over the whole toolbar instead of filling the space between the buttons.
 * @param leftBtnClick invoked when clicked on the left button.
 * @param rightBtnClick invoked when clicked on the right button.
 * @param extraRightBtnClick invoked when clicked on the extra right button.
 * @param extraExtraRightBtnClick invoked when clicked on the extra extra right button.
 * @param content content that will be added to the center area of the toolbar.
 */
@Composable
internal fun Toolbar(
    modifier: Modifier = Modifier,
    buttons: ToolbarButtons,
    hasCenterContent: Boolean = false,
    leftBtnClick: () -> Unit,
    rightBtnClick: () -> Unit = remember { {} },
    extraRightBtnClick: () -> Unit = remember { {} },
    extraExtraRightBtnClick: () -> Unit = remember { {} },
    content: @Composable () -> Unit,
) = Box(modifier = modifier.fillMaxWidth()) {
    // Buttons are laid out from the start edge in order: left, content or spacer,
    // extra-extra-right, extra-right, right.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .height(ToolbarHeight),
    ) {
        // Only the left button gets a 5dp start inset and vertical centering.
        if (buttons.leftBtnIcon != 0) ToolbarIconButton(
            painter = painterResource(buttons.leftBtnIcon),
            modifier = Modifier
                .padding(start = 5.dp)
                .width(ToolbarButtonWidth)
                .align(Alignment.CenterVertically),
            onClick = leftBtnClick,
        )

        // Either fill the space between the buttons with the content or keep it free for the centered content
        if (!hasCenterContent) {
            // The weight gives the content all the width left after the buttons are measured.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
            ) {
                content()
            }
        } else {
            // Keeps the right buttons at the end edge while the centered content is drawn in a
            // separate layer.
            Spacer(Modifier.weight(1f))
        }

        // Of the three right buttons this one sits furthest from the end edge. The right button is
        // always outermost.
        if (buttons.extraExtraRightBtnIcon != 0) ToolbarIconButton(
            painter = painterResource(buttons.extraExtraRightBtnIcon),
            modifier = Modifier.width(ToolbarButtonWidth),
            onClick = extraExtraRightBtnClick,
        )

        if (buttons.extraRightBtnIcon != 0) ToolbarIconButton(
            painter = painterResource(buttons.extraRightBtnIcon),
            modifier = Modifier.width(ToolbarButtonWidth),
            onClick = extraRightBtnClick,
        )

        // The 5dp end padding is applied only when addRightButtonPadding is true.
        if (buttons.rightBtnIcon != 0) ToolbarIconButton(
            painter = painterResource(buttons.rightBtnIcon),
            modifier = Modifier
                .padding(end = if (buttons.addRightButtonPadding) 5.dp else 0.dp)
                .width(ToolbarButtonWidth),
            onClick = rightBtnClick,
        )
    }

    // Centered content is placed over the whole width of the toolbar
    if (hasCenterContent) {
        // Drawn after the Row, so it lies on top of the buttons. Wide content can cover them.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            content()
        }
    }
}
