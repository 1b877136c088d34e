/*
 * Holds two integer constants, 1 and 3, which are assigned in the companion initializer.
 */
package color

internal class ColorConstants {

    companion object {

        @JvmField
        val GROUP_A: Int

        @JvmField
        val GROUP_B: Int

        init {
            GROUP_A = 1

            GROUP_B = 3
        }

        // Only reads the companion instance.
        fun ensureLoaded() {
            // Touching the companion forces class initialization, so the init block has assigned
            // both fields.
            ColorConstants
        }
    }
}
