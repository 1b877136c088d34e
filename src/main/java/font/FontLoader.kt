package font

import android.content.Context
import android.graphics.Typeface
import android.os.Build

/**
 * Gives a typeface in the weight of a FontFamilies entry. Before Android 9, where weights cannot
 * be chosen, 600 and above become bold.
 */
object FontLoader {

    @JvmStatic
    fun create(context: Context, typeface: Typeface, family: FontFamilies): Typeface =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(typeface, family.weight, false)
        } else {
            Typeface.create(typeface, if (family.weight >= 600) Typeface.BOLD else Typeface.NORMAL)
        }

    /** The typeface in the given weight. */
    @JvmStatic
    fun load(context: Context, typeface: Typeface, weight: FontWeight): Typeface =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(typeface, weight.weight, false)
        } else {
            Typeface.create(typeface, if (weight.weight >= 600) Typeface.BOLD else Typeface.NORMAL)
        }

    /** The typeface in the weight of a FontFamilies entry. */
    @JvmStatic
    fun load(context: Context, typeface: Typeface, family: FontFamilies): Typeface = create(context, typeface, family)
}
