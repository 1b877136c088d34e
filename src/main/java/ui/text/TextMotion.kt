/*
 * Pairs a motion type constant with an animated flag. Two shared instances cover the static and
 * animated cases, and equality compares both fields.
 */
package ui.text

/**
 * Holds information about how the text should be animated.
 */
class TextMotion(
    val type: Int,
    val animated: Boolean
) {

    /**
     * Values for [TextMotion.type].
     */
    object MotionConstants {
        const val STATIC = 2
        const val ANIMATED = 1
        const val OTHER = 3
    }

    companion object {
        val staticMotion: TextMotion = TextMotion(MotionConstants.STATIC, false)
        val animatedMotion: TextMotion = TextMotion(MotionConstants.ANIMATED, true)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMotion) return false
        return type == other.type && animated == other.animated
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + animated.hashCode()
        return result
    }

    override fun toString(): String {
        // Matching goes through equals, so any instance with type STATIC and animated false prints
        // as Static. A mixed pair, such as type STATIC with animated true, prints Invalid.
        return when (this) {
            staticMotion -> "TextMotion.Static"
            animatedMotion -> "TextMotion.Animated"
            else -> "Invalid"
        }
    }

}
