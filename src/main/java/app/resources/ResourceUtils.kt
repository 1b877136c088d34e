package app.resources

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * The resource id the context's theme gives the attribute, or 0 when the theme does not set it.
 */
fun resolveResourceId(context: Context, @AttrRes attr: Int): Int {
    val value = TypedValue()
    return if (context.theme.resolveAttribute(attr, value, true)) value.resourceId else 0
}
