package theme

import android.content.Context
import androidx.annotation.AttrRes

/**
 * The colour the context's theme gives the attribute.
 */
fun resolveColor(context: Context, @AttrRes attr: Int): Int = ThemeAttributes.resolveColor(context, attr)
