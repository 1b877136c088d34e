/*
 * Wraps content in a dark MaterialTheme built from color resources and provides a ColorPalette
 * through LocalColorHolder, also setting LocalContentColor to the palette's primary color. The
 * palette is remembered under a key that identifies the context's theme, taken from the hidden
 * Theme.getKey method when reflection finds it, so a theme change yields a new palette while
 * ordinary recompositions reuse the old one.
 */
package app.compose.util

import android.content.Context
import android.content.res.Resources
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.zenrolio.pdfscanner.R
import java.lang.reflect.Method

// Resources.Theme.getKey() is looked up once through reflection and cached.
private var themeKeyGetterResolved = false
/**
 * Stays null when the reflective lookup throws, which turns off key lookup for the rest of the
 * process.
 */
private var themeKeyGetter: Method? = null

/**
 * Applies a [MaterialTheme] whose colors come from the context's color resources.
 * The [ColorPalette] is rebuilt whenever the context's theme changes.
 */
@Composable
fun ProvideThemeColors(context: Context = LocalContext.current, content: @Composable () -> Unit) {
    val theme: Resources.Theme = context.theme
    if (!themeKeyGetterResolved) {
        try {
            val method = Resources.Theme::class.java.getDeclaredMethod("getKey")
            method.isAccessible = true
            themeKeyGetter = method
        } catch (ignored: ReflectiveOperationException) {
        }
        // Set even after a failed lookup, so the reflection is tried once and not on every
        // composition.
        themeKeyGetterResolved = true
    }
    var themeKey: Any? = null
    val getter = themeKeyGetter
    if (getter != null) {
        // A null result from getKey also leads to the fallback to the theme object below.
        themeKey = try {
            getter.invoke(theme)
        } catch (ignored: ReflectiveOperationException) {
            Unit
        }
    }
    // Without the getter, the Theme object itself serves as the remember key; a failed invoke
    // leaves Unit, which stays the same on every composition.
    val rememberKey: Any = themeKey ?: context.theme
    val themeColors: ColorPalette = remember(rememberKey) {
        ColorPalette(
            primaryColor = context.colorIntToLong(R.color.color_foreground_primary),
            secondaryColor = context.colorIntToLong(R.color.color_foreground_secondary),
            tertiaryColor = context.colorIntToLong(R.color.color_foreground_tertiary),
            surfaceColor = context.colorIntToLong(R.color.color_card_background),
            errorColor = context.colorIntToLong(R.color.color_error)
        )
    }
    // Material colors are taken from the app's color resources.
    MaterialTheme(
        colors = darkColors(
            primary = context.colorIntToLong(2131099680),
            secondary = context.colorIntToLong(2131099680),
            surface = context.colorIntToLong(2131099681),
            onPrimary = context.colorIntToLong(2131099679),
            onSurface = context.colorIntToLong(2131099680),
            error = context.colorIntToLong(2131099678)
        ),
        content = {
            CompositionLocalProvider(
                LocalColorHolder provides themeColors,
                LocalContentColor provides themeColors.primaryColor.value,
                content = content
            )
        })
}

/**
 * The color resource resolved against this context's theme.
 */
private fun Context.colorIntToLong(colorResId: Int): Color = Color(resources.getColor(colorResId, theme))
