/*
 * Builds a ScreenMetrics snapshot from the display provider's pixel size and the context's
 * configuration, matching configuration codes to enum entries and deriving dp sizes, scaling
 * factors, smallest width and aspect ratio. Nothing is cached, so every call rebuilds the object,
 * and that includes each isTablet call.
 */
package app.screen

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import app.display.DisplayInfoProvider
import app.screen2.ScreenAspectRatio
import app.screen2.ScreenDensity
import app.screen2.ScreenDimension
import app.screen2.ScreenMetrics
import app.screen2.ScreenScalingFactors
import app.screen2.SizeCategory
import kotlin.math.max
import kotlin.math.min

object ScreenConfigFactory {

    /**
     * Builds the screen metrics from the system configuration and the display info.
     */
    fun createScreenConfig(context: Context): ScreenMetrics {

        // resolution: use display provider + system dp conversion
        val displayProvider = DisplayInfoProvider.getInstance(context)
        val resWidth = displayProvider.width

        // Pixels are divided by the system density, not the context's, e.g. 1080 px at 2.625 gives
        // about 411.4 dp.
        val resConfig = ScreenDimension(
            sizeInPixels = resWidth,
            sizeInDp = resWidth / Resources.getSystem().displayMetrics.density
        )
        val heightProvider = DisplayInfoProvider.getInstance(context)
        val resHeight = heightProvider.height
        val resConfig2 = ScreenDimension(
            sizeInPixels = resHeight,
            sizeInDp = resHeight / Resources.getSystem().displayMetrics.density
        )

        // current configuration
        val configuration = context.resources.configuration

        // screen size category
        val sizeOrdinal = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // The masked value runs from 0 to 4, undefined through xlarge. A code with no matching
        // entry falls back to UNDEFINED.
        val sizeCategory = SizeCategory.values().firstOrNull { it.code == sizeOrdinal }
            ?: SizeCategory.UNDEFINED

        // density bucket
        val dpi = DisplayInfoProvider.getInstance(context).context.resources.displayMetrics.densityDpi
        // Only an exact dpi match counts, so an in-between value with no entry of its own becomes
        // UNDEFINED rather than the nearest bucket.
        val densityBucket = ScreenDensity.values().firstOrNull { it.dpi == dpi }
            ?: ScreenDensity.UNDEFINED

        // density factors using displayMetrics from the provider's context
        val dm = DisplayInfoProvider.getInstance(context).context.resources.displayMetrics
        // scaledDensity also carries the user's font scale, so it differs from density once the
        // text size is changed.
        val density = ScreenScalingFactors(
            pixelScalingFactor = dm.density,
            textPixelScalingFactor = dm.scaledDensity
        )

        // smallest width
        val smallestWidthDp = context.resources.configuration.smallestScreenWidthDp

        // screen ratio: max/min based on provider
        val ratioProvider = DisplayInfoProvider.getInstance(context)
        // The larger side is divided by the smaller, so the ratio is at least 1 in either
        // orientation, e.g. 2400 / 1080 ≈ 2.22. A zero side gives Infinity or NaN.
        val ratio = max(
            ratioProvider.width,
            ratioProvider.height
        ).toFloat() / min(
            ratioProvider.width,
            ratioProvider.height
        )

        return ScreenMetrics(
            width = resConfig,
            height = resConfig2,
            sizeCategory = sizeCategory,
            density = densityBucket,
            scalingFactors = density,
            smallestWidthInDp = smallestWidthDp,
            aspectRatio = ScreenAspectRatio(ratio)
        )
    }

    fun isTablet(context: Context): Boolean {
        val cfg = createScreenConfig(context)
        // Uses the configuration's smallest width, so 600 dp counts as a tablet and 599 does not,
        // in either orientation.
        return cfg.smallestWidthInDp >= 600
    }
}
