package app.toolbar

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Immutable

@Immutable
internal data class ToolbarButtons(
    @DrawableRes val leftBtnIcon: Int = 0,
    @DrawableRes val rightBtnIcon: Int = 0,
    @DrawableRes val extraRightBtnIcon: Int = 0,
    @DrawableRes val extraExtraRightBtnIcon: Int = 0,
    // Add padding to the end of the right button
    val addRightButtonPadding: Boolean = true,
)
