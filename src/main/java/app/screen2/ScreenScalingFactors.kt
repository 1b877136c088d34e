/*
 * Holds separate scaling factors for general pixel sizes and for text.
 */
package app.screen2

data class ScreenScalingFactors(
    val pixelScalingFactor: Float,
    val textPixelScalingFactor: Float
)
