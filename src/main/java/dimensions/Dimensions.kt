package dimensions

import android.util.TypedValue
import android.view.View

/**
 * Converts [value] in [unit] (a TypedValue.COMPLEX_UNIT_* constant) to pixels with the view's
 * display metrics.
 */
fun View.applyDimension(unit: Int, value: Float): Float =
    TypedValue.applyDimension(unit, value, resources.displayMetrics)
