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
    fun create(context: Context, typeface: Typeface, family: FontFamilies): Typeface = withWeight(typeface, family.weight)

    /** The typeface in the given weight. */
    @JvmStatic
    fun load(context: Context, typeface: Typeface, weight: FontWeight): Typeface = withWeight(typeface, weight.weight)

    /** The typeface in the weight of a FontFamilies entry. */
    @JvmStatic
    fun load(context: Context, typeface: Typeface, family: FontFamilies): Typeface = create(context, typeface, family)

    private fun withWeight(typeface: Typeface, weight: Int): Typeface =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Typeface.create(typeface, weight, false)
        } else {
            Typeface.create(typeface, if (weight >= 600) Typeface.BOLD else Typeface.NORMAL)
        }
}
