/*
 * One screen side, measured both in pixels and in dp.
 */
package app.screen2

data class ScreenDimension(
    val sizeInPixels: Int,
    val sizeInDp: Float,
)
