/*
 * Pairs each screen size class with its Configuration.SCREENLAYOUT_SIZE_* code, running from 1 for
 * SMALL up to 4 for XLARGE.
 */
package app.screen2

import android.content.res.Configuration

/**
 * The screen size class of the configuration (Configuration.SCREENLAYOUT_SIZE_*).
 */
enum class SizeCategory(val code: Int) {
    SMALL(Configuration.SCREENLAYOUT_SIZE_SMALL),
    NORMAL(Configuration.SCREENLAYOUT_SIZE_NORMAL),
    LARGE(Configuration.SCREENLAYOUT_SIZE_LARGE),
    XLARGE(Configuration.SCREENLAYOUT_SIZE_XLARGE),
    /**
     * SCREENLAYOUT_SIZE_UNDEFINED is 0, the code used when no size class is set.
     */
    UNDEFINED(Configuration.SCREENLAYOUT_SIZE_UNDEFINED),
}
