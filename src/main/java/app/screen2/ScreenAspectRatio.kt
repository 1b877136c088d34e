/*
 * Wraps an aspect ratio as a Float without boxing and lists common ratios from 4:3 to 21:9.
 */
package app.screen2

@JvmInline
value class ScreenAspectRatio(val value: Float) {

    companion object {
        val allRatios = listOf(
            ScreenAspectRatio(4f / 3f),
            ScreenAspectRatio(8f / 5f),
            ScreenAspectRatio(16f / 9f),
            ScreenAspectRatio(18f / 9f),
            ScreenAspectRatio(19f / 9f),
            ScreenAspectRatio(19.5f / 9f),
            ScreenAspectRatio(21f / 9f),
        )

        /**
         * These are plain Floats, about 1.78 and 2.0, not ScreenAspectRatio values.
         */
        val sixteenByNine = 16f / 9f
        val twoToOne = 2f
    }
}
