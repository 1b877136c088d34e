package device

import android.content.Context
import screen.isTabletLayout

/** A tablet: the smallest screen width is 600 dp or more. */
val Context.isTablet: Boolean
    get() = isTabletLayout(this)
