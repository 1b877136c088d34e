package app.theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * The color the theme gives the attribute, whether it holds a color or a color resource.
 * Throws IllegalArgumentException when the theme does not set the attribute.
 */
@ColorInt
fun Context.resolveColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    require(theme.resolveAttribute(attr, value, true)) { "Attribute not set in the theme: $attr" }
    return if (value.resourceId != 0) {
        ContextCompat.getColor(this, value.resourceId)
    } else {
        value.data
    }
}
