package theme

import android.content.Context
import androidx.annotation.AttrRes

/** The colour a theme attribute names. */
fun Context.resolveColor(@AttrRes attr: Int): Int = ThemeAttributes.resolveColor(this, attr)
