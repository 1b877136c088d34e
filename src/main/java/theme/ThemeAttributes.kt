package theme

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

/**
 * Reads values of the context's theme attributes. A missing attribute throws
 * IllegalArgumentException naming it, except in resolveAttribute, which reports it.
 */
object ThemeAttributes {

    /** Fills typedValue with the attribute's value; false when the theme does not define it. */
    @JvmStatic
    fun resolveAttribute(context: Context, @AttrRes attr: Int, typedValue: TypedValue): Boolean =
        context.theme.resolveAttribute(attr, typedValue, true)

    private fun resolve(context: Context, @AttrRes attr: Int): TypedValue {
        val typedValue = TypedValue()
        require(resolveAttribute(context, attr, typedValue)) {
            "Attribute ${context.resources.getResourceName(attr)} is not defined in the theme."
        }
        return typedValue
    }

    @JvmStatic
    fun resolveColor(context: Context, @AttrRes attr: Int): Int {
        val value = resolve(context, attr)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmStatic
    fun resolveColorStateList(context: Context, @AttrRes attr: Int): ColorStateList {
        val value = resolve(context, attr)
        return if (value.resourceId != 0) {
            checkNotNull(ContextCompat.getColorStateList(context, value.resourceId))
        } else {
            ColorStateList.valueOf(value.data)
        }
    }

    /**
     * A font resource is loaded; a string names a font family ("sans-serif-medium"); an attribute
     * the theme lacks gives the default typeface.
     */
    @JvmStatic
    fun resolveTypeface(context: Context, @AttrRes attr: Int): Typeface {
        val value = TypedValue()
        if (!resolveAttribute(context, attr, value) || value.type == TypedValue.TYPE_NULL) {
            return Typeface.DEFAULT
        }
        return if (value.type == TypedValue.TYPE_STRING && value.string != null && !value.string.startsWith("res/")) {
            Typeface.create(value.string.toString(), Typeface.NORMAL)
        } else {
            checkNotNull(ResourcesCompat.getFont(context, value.resourceId))
        }
    }

    @JvmStatic
    fun resolveResourceId(context: Context, @AttrRes attr: Int): Int = resolve(context, attr).resourceId

    @JvmStatic
    fun resolveDimension(context: Context, @AttrRes attr: Int): Float =
        resolve(context, attr).getDimension(context.resources.displayMetrics)
}
