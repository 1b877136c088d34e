package themes

import android.content.Context
import android.content.res.ColorStateList
import androidx.annotation.AttrRes

/** The colours a theme attribute names. */
fun Context.resolveColor(@AttrRes attr: Int): ColorStateList = getColorStateListByAttr(attr)
