package ui.unit

/**
 * Both values share one Long, so each must fit in 32 bits.
 */
@JvmInline
value class IntSize(@PublishedApi internal val packedValue: Long) {

    // The first value sits in the high 32 bits, the second in the low 32 bits.
    override fun toString(): String =
        "${(packedValue shr 32).toInt()} x ${(packedValue and 0xFFFFFFFFL).toInt()}"

    companion object
}
