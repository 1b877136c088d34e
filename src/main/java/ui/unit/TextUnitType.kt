/*
 * Names the text size unit codes; toString prints the name, or "Invalid" for any other code.
 */
package ui.unit

/**
 * Indicates the type of measuring unit used
 */
@JvmInline
value class TextUnitType internal constructor(@PublishedApi internal val packedValue: Long) {

    override fun toString(): String {
        return when (packedValue) {
            Unspecified.packedValue -> "Unspecified"
            Sp.packedValue -> "Sp"
            Em.packedValue -> "Em"
            else -> "Invalid"
        }
    }

    companion object {
        val Unspecified: TextUnitType = TextUnitType(0x0)

        /**
         * Sp and Em hold 1 and 2 shifted left by 32, where TextUnit keeps its type index.
         */
        val Sp: TextUnitType = TextUnitType(0x100000000L)

        val Em: TextUnitType = TextUnitType(0x200000000L)
    }
}
