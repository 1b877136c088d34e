/*
 * Pairs each display density bucket with its DisplayMetrics dpi value. UNDEFINED is the entry that
 * stands outside those constants.
 */
package app.screen2

import android.util.DisplayMetrics

/**
 * The density bucket of the display (DisplayMetrics.DENSITY_*).
 */
enum class ScreenDensity(val dpi: Int) {
    LDPI(DisplayMetrics.DENSITY_LOW),
    MDPI(DisplayMetrics.DENSITY_MEDIUM),
    TVDPI(DisplayMetrics.DENSITY_TV),
    HDPI(DisplayMetrics.DENSITY_HIGH),
    XHDPI(DisplayMetrics.DENSITY_XHIGH),
    XXHDPI(DisplayMetrics.DENSITY_XXHIGH),
    XXXHDPI(DisplayMetrics.DENSITY_XXXHIGH),
    /**
     * No DisplayMetrics density constant is 0, so UNDEFINED never shares its dpi with a real
     * bucket.
     */
    UNDEFINED(0),
}
