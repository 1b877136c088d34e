/*
 * Ripple theme that returns the color given at construction for every ripple, with fixed alphas
 * per interaction state regardless of the surrounding content.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.compose.util

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class RippleColorSpec(private val color: Color) : RippleTheme {
    @Composable
    override fun defaultColor(): Color = color

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0.08F, 0.12F, 0.04F, 0.1F)
}
