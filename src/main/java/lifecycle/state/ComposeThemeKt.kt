/*
 * Compose helpers for theme-aware values: a Density from a context's display metrics and font
 * scale, content alphas chosen by how the current content color relates to the theme, the current
 * composition context, and a factory for SavedStateHandle-backed property delegates.
 */
package lifecycle.state

import android.content.Context
import android.content.res.Resources
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import androidx.lifecycle.SavedStateHandle

fun createDensity(context: Context): Density {
    val density = (context.resources.displayMetrics.density)
    val fontScale = context.resources.configuration.fontScale
    return Density(density, fontScale)
}

@Composable
@ReadOnlyComposable
internal fun selectAlpha(highContrastAlpha: Float, lowContrastAlpha: Float): Float {
    val contentColor = LocalContentColor.current
    // A light theme with content luminance above 0.5, or a dark theme with content luminance below
    // 0.5, selects the first alpha; for example, white content on a dark theme has luminance 1, so
    // highContentAlpha returns 0.87 there.
    return if (MaterialTheme.colors.isLight) {
        if (contentColor.luminance() > 0.5) highContrastAlpha else lowContrastAlpha
    } else {
        if (contentColor.luminance() < 0.5) highContrastAlpha else lowContrastAlpha
    }
}

@Composable
@ReadOnlyComposable
fun disabledContentAlpha(): Float {
    // Both choices are equal, so the disabled alpha is 0.38 whatever the colors.
    return selectAlpha(0.38f, 0.38f)
}

@Composable
@ReadOnlyComposable
fun highContentAlpha(): Float {
    return selectAlpha(1.0f, 0.87f)
}

@Composable
@ReadOnlyComposable
fun mediumContentAlpha(): Float {
    return selectAlpha(0.74f, 0.6f)
}

@PublishedApi
internal fun throwInvalidApplier() {
    throw IllegalStateException("Invalid applier")
}

@OptIn(InternalComposeApi::class)
@Composable
fun currentComposer(): CompositionContext {
    // buildContext creates a context through which nested content can be composed as a child of
    // the current composition.
    val b = currentComposer.buildContext()
    return b
}

/**
 * The [Resources] of [LocalContext]; reading [LocalConfiguration] makes callers
 * recompose when the configuration changes.
 */
@get:ReadOnlyComposable
@get:Composable
val currentResources: Resources
    get() {
        LocalConfiguration.current
        return LocalContext.current.resources
    }

fun <T : Any> savedStateDelegate(handle: SavedStateHandle, key: String?, default: T): DefaultSavedStateDelegate<T> {
    return DefaultSavedStateDelegate(handle, key, default)
}
