/*
 * Builds the edit screen's bottom bar: five secondary action buttons, each made of a string, an
 * icon and the caller's click handler, passed to BottomActionList as one list.
 */
package com.zenrolio.pdfscanner.feature.edit.widget.bottombar

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.ui.buttons.BottomActionList
import app.ui.buttons.BottomSecondaryActionButton
import com.zenrolio.pdfscanner.feature.edit.R

/**
 * The edit screen's actions, in this order: crop, filters, delete, add page, save.
 */
@Composable
internal fun EditBottomBarContent(
    onCropClick: () -> Unit,
    onFiltersClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onSaveClick: () -> Unit,
    onAddPageClick: () -> Unit,
) {
    // The order of this list differs from the parameter order, where save comes before add page,
    // so callers should pass the handlers by name. stringResource and painterResource are
    // composable calls that must run during composition, so the list is rebuilt here on each
    // recomposition.
    val actions = listOf(
        BottomSecondaryActionButton(
            text = stringResource(id = R.string.edit_action_crop),
            icon = painterResource(id = R.drawable.ic_edit_bottom_bar_crop),
            onClick = onCropClick,
        ),
        BottomSecondaryActionButton(
            text = stringResource(id = R.string.edit_action_filters),
            icon = painterResource(id = R.drawable.ic_edit_bottom_bar_filters),
            onClick = onFiltersClick,
        ),
        BottomSecondaryActionButton(
            text = stringResource(id = R.string.edit_action_delete),
            icon = painterResource(id = R.drawable.ic_edit_bottom_bar_delete),
            onClick = onDeleteClick,
        ),
        BottomSecondaryActionButton(
            text = stringResource(id = R.string.edit_action_add_page),
            icon = painterResource(id = R.drawable.ic_edit_bottom_bar_add_page),
            onClick = onAddPageClick,
        ),
        BottomSecondaryActionButton(
            text = stringResource(id = R.string.edit_action_save),
            icon = painterResource(id = R.drawable.ic_edit_bottom_bar_save),
            onClick = onSaveClick,
        ),
    )

    BottomActionList(actions)
}
