package units

import android.content.res.Resources
import android.util.TypedValue

/** A dimension of the given TypedValue unit in pixels of the system display. */
fun dimensionToPx(unit: Int, value: Float): Float = TypedValue.applyDimension(unit, value, Resources.getSystem().displayMetrics)
