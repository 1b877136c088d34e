/*
 * Builds the preview screen's bottom bar as two secondary action buttons, edit then share, each
 * with its own string, icon and click handler, passed to BottomActionList.
 */
package com.zenrolio.pdfscanner.feature.preview.widget.bottombar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.buttons.BottomActionList
import app.ui.buttons.BottomSecondaryActionButton
import com.zenrolio.pdfscanner.feature.preview.R

/**
 * The preview screen's actions: edit, then share.
 */
@Composable
internal fun PreviewBottomBarContent(
    onEditClick: () -> Unit,
    onShareClick: () -> Unit,
) {
    // The resources are read through composable calls, so this list is built anew on each
    // recomposition.
    BottomActionList(
        listOf(
            BottomSecondaryActionButton(
                text = stringResource(id = R.string.preview_action_edit),
                icon = painterResource(id = R.drawable.ic_preview_bottom_bar_edit),
                onClick = onEditClick,
            ),
            BottomSecondaryActionButton(
                text = stringResource(id = R.string.preview_action_share),
                icon = painterResource(id = R.drawable.ic_preview_bottom_bar_share),
                onClick = onShareClick,
            ),
        )
    )
}
