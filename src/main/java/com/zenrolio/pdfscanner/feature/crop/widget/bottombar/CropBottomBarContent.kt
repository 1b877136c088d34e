package com.zenrolio.pdfscanner.feature.crop.widget.bottombar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.buttons.BottomActionList
import app.ui.buttons.BottomSecondaryAction
import com.zenrolio.pdfscanner.feature.crop.R

@Composable
internal fun CropBottomBarContent(
    uiState: CropMode,
    onRotateLeftClickListener: () -> Unit,
    onRotateRightClickListener: () -> Unit,
    onExpandClickListener: () -> Unit,
    onDetectClickListener: () -> Unit,
    onApplyClickListener: () -> Unit,
) {
    // Always three actions, in this order: rotate, the mode-dependent action, apply.
    val actions = listOf(
        BottomSecondaryAction(
            text = stringResource(id = R.string.lbl_rotate),
            icon = painterResource(id = R.drawable.ic_bottom_bar_rotate),
            onClickListener = onRotateLeftClickListener,
        ),
        when (uiState) {
            // Detect and Expand share the middle slot, so only one of them is ever shown.
            CropMode.Detect -> BottomSecondaryAction(
                text = stringResource(id = R.string.crop_label_detect_btn),
                icon = painterResource(id = R.drawable.ic_bottom_bar_detect),
                onClickListener = onDetectClickListener,
            )

            CropMode.Expand -> BottomSecondaryAction(
                text = stringResource(id = R.string.crop_label_expand_btn),
                icon = painterResource(id = R.drawable.ic_bottom_bar_expand),
                onClickListener = onExpandClickListener,
            )
        },
        BottomSecondaryAction(
            text = stringResource(id = R.string.lbl_apply),
            icon = painterResource(id = R.drawable.ic_bottom_bar_apply),
            onClickListener = onApplyClickListener,
        ),
    )

    BottomActionList(actions, null)
}
