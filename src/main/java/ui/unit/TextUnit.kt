package ui.unit

import app.text.createTextUnit

/**
 * Example: a Sp of 2.0f reads from packedValue 0x140000000, type code 1 and float bits 0x40000000.
 */
@JvmInline
value class TextUnit @PublishedApi internal constructor(@PublishedApi internal val packedValue: Long) {

    /** The unit type, stored in bits 32..39 of [packedValue]. */
    val type: TextUnitType
        get() = types[((packedValue and 0xff00000000L) ushr 32).toInt()]

    /** The float value, stored in the low 32 bits of [packedValue]. */
    val value: Float
        get() = Float.fromBits((packedValue and 4294967295L).toInt())

    override fun toString(): String {
        return when (type) {
            TextUnitType.Unspecified -> "Unspecified"
            TextUnitType.Sp -> "$value.sp"
            TextUnitType.Em -> "$value.em"
            else -> "Invalid"
        }
    }

    companion object {
        /**
         * Order must match the type codes: index 0, 1 and 2 are Unspecified, Sp and Em. A code of
         * 3 or more in bits 32..39 throws here.
         */
        private val types = arrayOf(TextUnitType.Unspecified, TextUnitType.Sp, TextUnitType.Em)

        /**
         * An [Unspecified] [TextUnit].
         */
        val Unspecified = createTextUnit(0L, Float.NaN)
    }
}
