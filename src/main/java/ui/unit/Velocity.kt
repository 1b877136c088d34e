package ui.unit

import app.image.packFloats

/**
 * x keeps its raw float bits in the high 32 bits and y in the low 32 bits.
 */
@JvmInline
value class Velocity(@PublishedApi internal val packedValue: Long) {

    /** Get a measure of this velocity's x component in pixels per second. */
    val x: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    /** Get a measure of this velocity's y component in pixels per second. */
    val y: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /**
     * Returns a copy of this [Velocity] with the given x and y components.
     */
    fun copy(x: Float = this.x, y: Float = this.y): Velocity {
        // Defaults keep the current component, so copy(y = 0f) changes only y.
        return Velocity(packFloats(x, y))
    }

    /**
     * Subtracts the x and y components of another [Velocity] from this
     * [Velocity] and returns the difference as a new [Velocity].
     */
    operator fun minus(other: Velocity): Velocity {
        // Components follow plain Float arithmetic, so NaN or infinity carry through each axis
        // separately.
        return Velocity(packFloats(x - other.x, y - other.y))
    }

    /**
     * Adds the x and y components of another [Velocity] to this
     * [Velocity] and returns the sum as a new [Velocity].
     */
    operator fun plus(other: Velocity): Velocity {
        return Velocity(packFloats(x + other.x, y + other.y))
    }

    override fun toString(): String = "($x, $y) px/sec"

    companion object {
        /** A [Velocity] with zero magnitude */
        val Zero = Velocity(packFloats(0.0f, 0.0f))
    }
}
