package com.zenrolio.pdfscanner.feature.preview.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.zenrolio.pdfscanner.R
import app.toolbar.MenuAnchorLayout
import app.previewtoolbar.ToolbarContent
import app.compose.util.ProvideThemeColors

internal class Toolbar
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_INT,
) : MenuAnchorLayout(context, attrs, defStyle) {

    var onRenameClickListener: () -> Unit = {}
    var onSaveToDiskClickListener: () -> Unit = {}
    var onDuplicateClickListener: () -> Unit = {}
    var onDeleteClickListener: () -> Unit = {}
    var onMenuClickListener: () -> Unit = {}
    var onCloseClickListener: () -> Unit = {}

    // Backed by Compose state, so assigning titleText recomposes Content with the new title.
    private val titleState = mutableStateOf("")
    var titleText: String by titleState

    @Composable
    override fun Content() {
        ProvideThemeColors(null) {
            // The close, menu and action listeners are passed as they stand at composition;
            // because they are not state, a listener replaced later takes effect only on the next
            // recomposition.
            ToolbarContent(
                title = titleText,
                menuLabels = listOf(R.string.rename, R.string.save_to_disk, R.string.duplicate),
                actionLabels = listOf(R.string.delete),
                onCloseClick = onCloseClickListener,
                onMenuItemClick = { menuItem ->
                    when (menuItem) {
                        R.string.rename -> onRenameClickListener()
                        R.string.save_to_disk -> onSaveToDiskClickListener()
                        R.string.duplicate -> onDuplicateClickListener()
                    }
                },
                onMenuClick = onMenuClickListener,
                onActionClick = onDeleteClickListener,
            )
        }
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
