package com.zenrolio.foundation.advertising.admob.banner

/** A dimension of the given TypedValue unit in whole pixels of the system display. */
fun dimensionToPixels(unit: Int, value: Float): Int = PixelConverter.toPixels(unit, value)
