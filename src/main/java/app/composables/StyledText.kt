/*
 * Renders a Material 3 Text whose sp sizes ignore the system font scale but keep the screen
 * density, by overriding LocalDensity only around that one Text; every other parameter is passed
 * through unchanged.
 */
package app.composables

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit

/**
 * fontSize and textAlign have no defaults, so every caller must choose them; textAlign may be
 * null.
 */
@Composable
internal fun StyledText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign?,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    style: TextStyle = LocalTextStyle.current,
) {
    // Keeps the text size independent of the system font scale
    CompositionLocalProvider(
        LocalDensity provides Density(density = LocalDensity.current.density, fontScale = 1f)
    ) {
        // Every sp value here, including fontSize, lineHeight, letterSpacing and sizes inside
        // style, is converted with fontScale 1: at density 2 and a system scale of 1.3, 14.sp
        // becomes 28 px instead of 36.4 px.
        Text(
            text = text,
            modifier = modifier,
            color = color,
            fontSize = fontSize,
            letterSpacing = letterSpacing,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            onTextLayout = onTextLayout,
            style = style,
        )
    }
}
