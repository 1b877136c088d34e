/*
 * Groups a screen's size, density, scaling and aspect data into one snapshot that compares by
 * value.
 */
package app.screen2

data class ScreenMetrics(
    val width: ScreenDimension,
    val height: ScreenDimension,
    val sizeCategory: SizeCategory,
    val density: ScreenDensity,
    val scalingFactors: ScreenScalingFactors,
    val smallestWidthInDp: Int,
    val aspectRatio: ScreenAspectRatio,
)
