/*
 * Renders a centred toolbar title through StyledText. The text becomes an AnnotatedString that is
 * rebuilt only when the text or colour changes. A Spanned text is split around its color=primary
 * annotation, made bold and upper case, and its middle part takes the colour. Text that is already
 * an AnnotatedString, or any other text, is shown as it is, with no bold and no upper-casing.
 */
package app.ui.search

import android.text.Annotation
import android.text.Spanned

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import app.composables.StyledText

import java.util.Locale

/**
 * Shows the title in upper case; the part annotated with color="primary" is drawn in [colour].
 */
@Composable
fun ToolbarTitleText(
    modifier: Modifier = Modifier,
    text: CharSequence = run {
        // Reading the configuration refreshes the text when the configuration changes.
        LocalConfiguration.current
        // getText keeps the resource's styling spans, and the Spanned branch needs them to find
        // its annotation.
        LocalContext.current.resources.getText(2131951646)
    },
    colour: Color = MaterialTheme.colorScheme.primary,
    size: TextUnit = 16.sp,
) {
    StyledText(
        text = remember(text, colour) {
            when (text) {
                is AnnotatedString -> text
                is Spanned -> buildAnnotatedString {
                    // first throws NoSuchElementException when no annotation has key color and
                    // value primary, and only the first match gets the colour.
                    text.getSpans(0, text.length, Annotation::class.java)
                        .first { it.key == "color" && it.value == "primary" }
                        .let { span ->
                            val spanStart = text.getSpanStart(span)
                            val spanEnd = text.getSpanEnd(span)
                            // Upper-casing uses the default locale, so in Turkish i becomes İ.
                            val locale = Locale.getDefault()
                            withStyle(
                                SpanStyle(fontWeight = FontWeight.Bold),
                            ) {
                                // The text is cut at the span bounds into three parts, all bold:
                                // for a 10-character title with the span at 3 to 7, the parts are
                                // 0..3, 3..7 and 7..10.
                                append(text.subSequence(0, spanStart).toString().uppercase(locale))
                                withStyle(
                                    SpanStyle(color = colour),
                                ) {
                                    // Only this middle part takes the colour, nested inside the
                                    // bold style.
                                    append(text.subSequence(spanStart, spanEnd).toString().uppercase(locale))
                                }
                                // Each part passes through toString, so any other spans in the
                                // resource are dropped.
                                append(text.subSequence(spanEnd, text.length).toString().uppercase(locale))
                            }
                        }
                }

                else -> AnnotatedString(text.toString())
            }
        },
        modifier = modifier,
        fontSize = size,
        textAlign = TextAlign.Center,
    )
}
