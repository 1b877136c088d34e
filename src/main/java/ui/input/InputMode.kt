/*
 * Wraps a raw input-mode number without boxing; toString names 1 Touch, 2 Keyboard and any other
 * value Error.
 */
package ui.input

@JvmInline
value class InputMode(val rawValue: Int) {
    companion object {
        val TOUCH = InputMode(1)
        val KEYBOARD = InputMode(2)
    }

    override fun toString(): String {
        return when (this) {
            TOUCH -> "Touch"
            KEYBOARD -> "Keyboard"
            else -> "Error"
        }
    }
}
