/*
 * Hosts the shared compose toolbar inside a MenuAnchorLayout view, showing only a back-arrow left
 * button themed by ProvideThemeColors.
 */
package com.zenrolio.pdfscanner.feature.crop.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import app.compose.util.ProvideThemeColors
import app.toolbar.MenuAnchorLayout
import app.toolbar.ToolbarButtons
import com.zenrolio.pdfscanner.R

internal class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MenuAnchorLayout(context, attrs, defStyleAttr) {

    /**
     * The click lambda reads this property on each tap, so it can be reassigned at any time; it
     * defaults to a no-op.
     */
    var onBackClickListener: () -> Unit = {}

    @Composable
    override fun Content() = ProvideThemeColors {
        app.toolbar.Toolbar(
            buttons = ToolbarButtons(leftBtnIcon = R.drawable.ic_arrow_back_24px),
            leftBtnClick = { onBackClickListener() },
        ) {}
    }
}
