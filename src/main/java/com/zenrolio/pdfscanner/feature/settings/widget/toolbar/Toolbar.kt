/*
 * Draws the settings toolbar in Compose inside a view-based layout: a back arrow that forwards
 * taps to onBackClickListener, and the settings title, both under the app theme colors.
 */
package com.zenrolio.pdfscanner.feature.settings.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.util.ProvideThemeColors
import app.toolbar.MenuAnchorLayout
import app.toolbar.ToolbarButtons
import app.toolbar.ToolbarText
import com.zenrolio.pdfscanner.feature.settings.R

internal class Toolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MenuAnchorLayout(context, attrs, defStyleAttr) {

    /**
     * This is a no-op by default, and the lambda is read on each tap, so a listener set after
     * layout still takes effect.
     */
    var onBackClickListener: () -> Unit = {}

    @Composable
    override fun Content() {
        ProvideThemeColors {
            app.toolbar.Toolbar(
                buttons = ToolbarButtons(leftBtnIcon = R.drawable.ic_arrow_back_24px),
                leftBtnClick = {
                    onBackClickListener.invoke()
                },
            ) {
                ToolbarText(text = stringResource(R.string.settings))
            }
        }
    }
}
