/*
 * A view-based toolbar that renders its content with Compose: callers set the click-listener
 * properties and titleText, and Content draws a toolbar whose left button runs
 * onCloseClickListener and right button runs onMenuClickListener, with the title as text. Because
 * titleText is backed by Compose state, assigning it from view code refreshes the shown title.
 */
package com.zenrolio.pdfscanner.feature.preview.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.toolbar.MenuAnchorLayout
import app.toolbar.ToolbarButtons
import app.toolbar.ToolbarText
import app.compose.util.ProvideThemeColors

internal class Toolbar
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_INT,
) : MenuAnchorLayout(context, attrs, defStyle) {

    // Listeners default to no-op lambdas, so a click before assignment does nothing.
    var onRenameClickListener: () -> Unit = {}
    var onSaveToDiskClickListener: () -> Unit = {}
    var onDuplicateClickListener: () -> Unit = {}
    var onDeleteClickListener: () -> Unit = {}
    var onMenuClickListener: () -> Unit = {}
    var onCloseClickListener: () -> Unit = {}

    // Reading titleText inside Content subscribes the composition to this state, so each
    // assignment recomposes ToolbarText.
    private val titleState = mutableStateOf("")
    var titleText: String by titleState

    @Composable
    override fun Content() {
        ProvideThemeColors {
            // The click lambdas read the listener properties at click time, so listeners
            // reassigned after composition still take effect.
            app.toolbar.Toolbar(
                buttons = ToolbarButtons(leftBtnIcon = 2131231023, rightBtnIcon = 2131231098),
                leftBtnClick = { onCloseClickListener.invoke() },
                rightBtnClick = { onMenuClickListener.invoke() },
            ) {
                ToolbarText(text = titleText)
            }
        }
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
