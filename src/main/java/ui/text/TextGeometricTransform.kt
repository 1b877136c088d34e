package ui.text

/**
 * Horizontal scale and skew applied to text.
 */
class TextGeometricTransform(
    /** Horizontal scale applied to text. */
    val scaleX: Float = 1f,
    /** A horizontal skew to be applied to text. */
    val skewX: Float = 0f
) {

    /**
     * Floats compare with ==, so a NaN field makes an instance unequal to itself.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextGeometricTransform) return false
        return scaleX == other.scaleX && skewX == other.skewX
    }

    /**
     * Standard 31-multiplier combination so that equal scaleX and skewX pairs hash alike.
     */
    override fun hashCode(): Int {
        var result = scaleX.hashCode()
        result = 31 * result + skewX.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
    }

    companion object {

        /**
         * Default [TextGeometricTransform] with no transformations.
         */
        val None = TextGeometricTransform()
    }

}
