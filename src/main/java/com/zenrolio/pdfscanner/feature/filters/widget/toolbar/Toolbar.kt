/*
 * Hosts a Compose toolbar inside a MenuAnchorLayout view, themed by ProvideThemeColors, whose
 * back-arrow left button calls onBackClickListener.
 */
package com.zenrolio.pdfscanner.feature.filters.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import app.toolbar.MenuAnchorLayout
import app.toolbar.ToolbarButtons
import app.compose.util.ProvideThemeColors
import com.zenrolio.pdfscanner.R

internal class Toolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MenuAnchorLayout(context, attrs, defStyleAttr) {

    var onBackClickListener: () -> Unit = {}

    @Composable
    override fun Content() {
        ProvideThemeColors {
            // The click lambda reads onBackClickListener when tapped rather than when composed, so
            // a listener assigned later still takes effect.
            app.toolbar.Toolbar(
                buttons = ToolbarButtons(leftBtnIcon = R.drawable.ic_arrow_back_24px),
                leftBtnClick = { onBackClickListener() },
            ) {}
        }
    }
}
