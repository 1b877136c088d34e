/*
 * Wraps the shared Compose toolbar in a view-based layout, with a back-arrow button on the left
 * and a title text in the body; view code drives it by setting titleText and onBackClickListener.
 */
package com.zenrolio.pdfscanner.feature.edit.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.compose.util.ProvideThemeColors
import app.toolbar.MenuAnchorLayout
import app.toolbar.ToolbarButtons
import app.toolbar.ToolbarText
import com.zenrolio.pdfscanner.feature.edit.R

internal class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE_ATTR
) : MenuAnchorLayout(context, attrs, defStyleAttr) {

    /**
     * Held in Compose state, so assigning a new title recomposes Content and updates the shown
     * text.
     */
    var titleText by mutableStateOf("")

    /**
     * A plain field, not state: the click lambda reads it at click time, so reassigning it takes
     * effect without recomposition.
     */
    var onBackClickListener: () -> Unit = {}

    @Composable
    override fun Content() {
        ProvideThemeColors {
            app.toolbar.Toolbar(
                buttons = ToolbarButtons(leftBtnIcon = R.drawable.ic_arrow_back_24px),
                leftBtnClick = { onBackClickListener.invoke() },
            ) {
                ToolbarText(text = titleText)
            }
        }
    }

    private companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }
}
