/*
 * Mirror of the bottom-shadow divider, built as a Compose-hosting View for XML layouts. It draws a
 * 4dp gradient rising from transparent to translucent black. Under that comes a 1dp onSurface line
 * at 12% alpha, so the shadow appears above the line.
 */
package com.zenrolio.pdfscanner.commons.ui.divider

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import app.compose.util.ProvideThemeColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class UiDividerWithTopShadow  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    @Composable
    override fun Content() {
        // A thin line with a soft shadow above it, in the theme's colors.
        ProvideThemeColors {
            // Here the gradient comes before the line, so its darkest edge meets the line.
            Column(Modifier.fillMaxWidth()) {
                Spacer(Modifier.fillMaxWidth().height(4.dp).background(Brush.verticalGradient(listOf(Color.Transparent, Color(0x29000000)))))
                Spacer(Modifier.fillMaxWidth().height(1.dp).background(MaterialTheme.colors.onSurface.copy(alpha = 0.12f)))
            }
        }
    }

}
