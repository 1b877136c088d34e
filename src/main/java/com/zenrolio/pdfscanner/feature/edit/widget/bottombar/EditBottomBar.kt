/*
 * Wraps the compose edit bottom bar in a classic Android view so layouts can host it and set its
 * crop, filters, delete, save and add-page actions. Content hands each listener to
 * EditBottomBarContent under the app theme colors.
 */
package com.zenrolio.pdfscanner.feature.edit.widget.bottombar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import app.compose.util.ProvideThemeColors

class EditBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * These are plain properties passed by value when Content composes, so set them before the
     * view first composes; each defaults to a no-op.
     */
    var onCropClickListener: () -> Unit = {}
    var onFiltersClickListener: () -> Unit = {}
    var onDeleteClickListener: () -> Unit = {}
    var onSaveClickListener: () -> Unit = {}
    var onAddPageClickListener: () -> Unit = {}

    @Composable
    override fun Content() = ProvideThemeColors {
        EditBottomBarContent(
            onCropClick = onCropClickListener,
            onFiltersClick = onFiltersClickListener,
            onDeleteClick = onDeleteClickListener,
            onSaveClick = onSaveClickListener,
            onAddPageClick = onAddPageClickListener,
        )
    }
}
