package themes

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

/**
 * The color the theme gives [attr], whether the theme holds a color or a color resource.
 */
@ColorInt
fun Context.getColorByAttr(@AttrRes attr: Int): Int {
    val value = TypedValue()
    require(theme.resolveAttribute(attr, value, true)) { "Attribute not set in the theme: $attr" }
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}

/**
 * The color state list the theme gives [attr]; a plain color becomes a one-color list.
 */
fun Context.getColorStateListByAttr(@AttrRes attr: Int): ColorStateList {
    val value = TypedValue()
    require(theme.resolveAttribute(attr, value, true)) { "Attribute not set in the theme: $attr" }
    return if (value.resourceId != 0) {
        checkNotNull(ContextCompat.getColorStateList(this, value.resourceId))
    } else {
        ColorStateList.valueOf(value.data)
    }
}
