package ui.text

/**
 * Defines what to do with text that overflows its container.
 */
@JvmInline
value class TextOverflow(private val value: Int) {

    /**
     * Compares the wrapped Int, so TextOverflow(2) prints Ellipsis and values outside 1..3 print
     * Invalid.
     */
    override fun toString(): String = when (this) {
        Clip -> "Clip"
        Ellipsis -> "Ellipsis"
        Visible -> "Visible"
        else -> "Invalid"
    }

    companion object {
        /** Clip the overflowing text to fit its container. */
        val Clip = TextOverflow(1)

        /**
         * Use an ellipsis to indicate that the text has overflowed. For example, 'Hello...'.
         */
        val Ellipsis = TextOverflow(2)

        /**
         * Render the overflowing text outside of its container.
         */
        val Visible = TextOverflow(3)
    }
}
