/*
 * Builds the crop screen's bottom area as a composable lambda: a column holding the crop bar,
 * which gets the current mode and the rotate, crop, filter and cancel callbacks, above a single
 * colorful apply button.
 */
package app.crop.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import app.ui.buttons.ActionItem
import app.ui.buttons.ButtonList
import com.zenrolio.pdfscanner.feature.crop.widget.bottombar.CropBottomBar
import com.zenrolio.pdfscanner.feature.crop.widget.bottombar.CropMode2

/**
 * Returns the content instead of drawing it, so the caller decides where it is composed; the
 * callbacks are captured when the lambda is built.
 */
internal fun cropBottomBarContent(
    onApply: () -> Unit,
    onRotate: () -> Unit,
    bottomBarState: CropMode2,
    onCrop: () -> Unit,
    onFilterChange: () -> Unit,
    onCancel: () -> Unit,
): @Composable () -> Unit = {
    Column {
        // The bottom bar is always laid out left to right.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            CropBottomBar(onRotate, bottomBarState, onCrop, onFilterChange, onCancel)
        }

        // The direction override wraps only CropBottomBar, so this button list uses the
        // surrounding layout direction.
        ButtonList(
            options = listOf(
                ActionItem.ColorfulButton(
                    text = stringResource(2131951740),
                    onClick = onApply,
                )
            ),
            null,
        )
    }
}
