package theme

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * The dimension the theme gives the attribute, in pixels.
 */
fun Context.resolveAttribute(@AttrRes attr: Int): Float {
    val typedValue = TypedValue()
    theme.resolveAttribute(attr, typedValue, true)
    return typedValue.getDimension(resources.displayMetrics)
}
