/*
 * Embeds a Compose bottom bar with edit and share actions in the View system. When Content
 * composes, it passes the two listener properties to PreviewBottomBarContent inside the app theme
 * colors.
 */
package com.zenrolio.pdfscanner.feature.preview.widget.bottombar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import app.compose.util.ProvideThemeColors

class PreviewBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Both listeners default to doing nothing, so taps before one is assigned have no effect.
     */
    var onEditClickListener: () -> Unit = { }

    var onShareClickListener: () -> Unit = { }

    @Composable
    override fun Content() {
        ProvideThemeColors {
            PreviewBottomBarContent(onEditClickListener, onShareClickListener)
        }
    }
}
