/*
 * Builds the crop bottom bar's three actions and renders them with BottomActionList. The first
 * button is rotate, the middle one depends on the state, and the last is apply. Strings and icons
 * are resolved from resources on each composition.
 */
package com.zenrolio.pdfscanner.feature.crop.widget.bottombar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.buttons.BottomActionList
import app.ui.buttons.BottomSecondaryActionButton
import com.zenrolio.pdfscanner.feature.crop.R

@Composable
internal fun CropBottomBarContent(
    uiState: CropBottomBarState,
    onRotateLeftClickListener: () -> Unit,
    onRotateRightClickListener: () -> Unit,
    onExpandClickListener: () -> Unit,
    onDetectClickListener: () -> Unit,
    onApplyClickListener: () -> Unit,
) {
    // The list order is the order in which BottomActionList receives the buttons, and the
    // state-dependent button is always second.
    val actions = listOf(
        BottomSecondaryActionButton(
            text = stringResource(id = R.string.lbl_rotate),
            icon = painterResource(id = R.drawable.ic_bottom_bar_rotate),
            onClick = onRotateLeftClickListener,
        ),
        when (uiState) {
            // Detect shows a detect button wired to onDetectClickListener. Expand replaces it with
            // an expand button wired to onExpandClickListener, so only one of the two callbacks is
            // reachable at a time.
            CropBottomBarState.Detect -> BottomSecondaryActionButton(
                text = stringResource(id = R.string.crop_label_detect_btn),
                icon = painterResource(id = R.drawable.ic_bottom_bar_detect),
                onClick = onDetectClickListener,
            )

            CropBottomBarState.Expand -> BottomSecondaryActionButton(
                text = stringResource(id = R.string.crop_label_expand_btn),
                icon = painterResource(id = R.drawable.ic_bottom_bar_expand),
                onClick = onExpandClickListener,
            )
        },
        BottomSecondaryActionButton(
            text = stringResource(id = R.string.lbl_apply),
            icon = painterResource(id = R.drawable.ic_bottom_bar_apply),
            onClick = onApplyClickListener,
        ),
    )

    BottomActionList(actions)
}
