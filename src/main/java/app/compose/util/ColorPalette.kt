package app.compose.util

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Theme colors read from the context's color resources, held as observable state.
 */
class ColorPalette(primaryColor: Color, secondaryColor: Color, tertiaryColor: Color, surfaceColor: Color, errorColor: Color) {
    /**
     * Each color is snapshot state seeded from the constructor; no setter exists, so the values
     * stay fixed per instance.
     */
    val primaryColor: State<Color> = mutableStateOf(primaryColor)
    val secondaryColor: State<Color> = mutableStateOf(secondaryColor)
    val tertiaryColor: State<Color> = mutableStateOf(tertiaryColor)
    val surfaceColor: State<Color> = mutableStateOf(surfaceColor)
    val errorColor: State<Color> = mutableStateOf(errorColor)
}

/**
 * The theme colors of the composition, provided by ProvideThemeColors; reading it outside throws.
 */
val LocalColorHolder = staticCompositionLocalOf<ColorPalette> { throw IllegalStateException("Not Ready!") }
