package app.compose.util

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

/**
 * Theme colors read from the context's color resources, held as observable state.
 */
class ColorPalette(primaryColor: Color, secondaryColor: Color, tertiaryColor: Color, surfaceColor: Color, errorColor: Color) {
    /**
     * Each color is snapshot state seeded from the constructor; no setter exists, so the values
     * stay fixed per instance.
     */
    val primaryColor: Color by mutableStateOf(primaryColor)
    val secondaryColor: Color by mutableStateOf(secondaryColor)
    val tertiaryColor: Color by mutableStateOf(tertiaryColor)
    val surfaceColor: Color by mutableStateOf(surfaceColor)
    val errorColor: Color by mutableStateOf(errorColor)
}
