package theme

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.AttrRes

/** The typeface a theme attribute names. */
fun Context.resolveTypeface(@AttrRes attr: Int): Typeface = ThemeAttributes.resolveTypeface(this, attr)
