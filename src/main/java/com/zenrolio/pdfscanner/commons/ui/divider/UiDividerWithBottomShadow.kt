package com.zenrolio.pdfscanner.commons.ui.divider

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import app.compose.util.ProvideThemeColors
import dividers.DividerWithBottomShadowColors

class UiDividerWithBottomShadow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        // Draws nothing of its own; only the default bottom-shadow colors are provided.
        ProvideThemeColors(null, DividerWithBottomShadowColors.Default)
    }

}
