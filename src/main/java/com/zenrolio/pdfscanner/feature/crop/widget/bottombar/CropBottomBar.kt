/*
 * A classic Android view that hosts the Compose crop bottom bar and forwards five click callbacks
 * into CropBottomBarContent. Assigning uiState writes Compose state, so the bar recomposes and
 * swaps its middle button. The listener properties are plain fields that are read only when
 * Content composes, so they should be assigned before the bar is first shown.
 */
package com.zenrolio.pdfscanner.feature.crop.widget.bottombar

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView

class CropBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STYLE_ATTR,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * The bar starts in Detect, so the middle button offers detection until uiState is set.
     */
    private val uiStateHolder = mutableStateOf<CropBottomBarState>(CropBottomBarState.Detect)
    var onRotateLeftClickListener: () -> Unit = {}
    var onRotateRightClickListener: () -> Unit = {}
    var onExpandClickListener: () -> Unit = {}
    var onDetectClickListener: () -> Unit = {}
    var onApplyClickListener: () -> Unit = {}
    var uiState: CropBottomBarState by uiStateHolder

    @Composable
    override fun Content() {
        with(uiState) {
            CropBottomBarContent(
                uiState = this,
                onRotateLeftClickListener = onRotateLeftClickListener,
                onRotateRightClickListener = onRotateRightClickListener,
                onExpandClickListener = onExpandClickListener,
                onDetectClickListener = onDetectClickListener,
                onApplyClickListener = onApplyClickListener,
            )
        }
    }

    private companion object {
        const val DEFAULT_STYLE_ATTR = 0
    }
}
