package screen

import android.content.Context

/** A tablet layout: the smallest screen width is 600 dp or more. */
fun isTabletLayout(context: Context): Boolean = context.resources.configuration.smallestScreenWidthDp >= 600
