package com.zenrolio.pdfscanner.feature.filters.widget.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.crop.ui.FilterToolbarAction
import app.toolbar.MenuAnchorLayout
import app.compose.util.ProvideThemeColors

/**
 * Hosts a Compose crop toolbar with the filter action at the top and a back arrow that forwards
 * taps to onBackClickListener.
 */
internal class Toolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : MenuAnchorLayout(context, attrs, defStyleAttr) {

    /**
     * Defaults to a no-op, so tapping back before a listener is set does nothing.
     */
    var onBackClickListener: () -> Unit = {}

    @Composable
    override fun Content() {
        ProvideThemeColors(null) {
            CropToolbarView(
                Modifier
                    .background(MaterialTheme.colorScheme.background)
                    .fillMaxWidth(),
                topAction = FilterToolbarAction,
                backIcon = {
                    BackArrow {
                        // The property is read on each tap, so a listener assigned after
                        // composition is still used.
                        onBackClickListener()
                    }
                })
        }
    }
}
