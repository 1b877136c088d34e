package com.zenrolio.pdfscanner.feature.settings.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import app.camera.presentation.CameraScreenContent
import app.compose.util.ProvideThemeColors
import app.toolbar.MenuAnchorLayout

class Toolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MenuAnchorLayout(context, attrs, defStyleAttr) {

    /**
     * Defaults to a no-op, so back clicks are ignored until a listener is set.
     */
    var onBackClickListener: () -> Unit = {}

    @Composable
    override fun Content() {
        ProvideThemeColors(null) {
            CameraScreenContent {
                // The current onBackClickListener is read on each click, so assigning it later
                // still takes effect.
                onBackClickListener.invoke()
            }
        }
    }
}
